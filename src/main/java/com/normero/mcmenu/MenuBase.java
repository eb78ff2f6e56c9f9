package com.normero.mcmenu;

import java.io.IOException;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/**
 * Shared base for the menu screens: themed panel background with a title bar,
 * a casino header, command helper and a compact Back button.
 */
public abstract class MenuBase extends GuiScreen {

    protected final GuiScreen parent;
    /**
     * Kept apart from the small IDs that subclasses use, such as 1–12 in MemesScreen.
     */
    protected static final int ID_BACK = 9999;
    /** When this screen was opened. */
    public final long openMs = System.currentTimeMillis();

    protected int panelX, panelY, panelW, panelH;

    protected MenuBase(GuiScreen parent) {
        this.parent = parent;
    }

    /** Compact back button anchored top-left. */
    protected void addBack() {
        field_146292_n.add(new ModButton(ID_BACK, 10, 4, 58, 16, "\u00A77< Back"));
    }

    protected void cmd(String c) {
        Nav.cmd(c);
    }

    @Override
    public void func_146276_q_() {
        // The panel is recomputed on every draw. It is inset 8 pixels at each side and leaves 22
        // pixels at the top and bottom.
        Theme.drawScreenBase(field_146294_l, field_146295_m);
        panelX = 8;
        panelY = 22;
        panelW = field_146294_l - 16;
        panelH = field_146295_m - 44;
        int accent = Theme.getAccent();
        Theme.drawPanelBg(panelX, panelY, panelW, panelH);
        Theme.outline(panelX, panelY, panelW, panelH, accent);
        Theme.outline(panelX + 1, panelY + 1, panelW - 2, panelH - 2, accent);
        // Title bar is 18 pixels high, with a 1-pixel accent line just below it at panelY + 20.
        Theme.gradient(panelX + 2, panelY + 2, panelX + panelW - 2, panelY + 20,
                Theme.TITLE_TOP, Theme.TITLE_BOTTOM);
        Gui.func_73734_a(panelX + 2, panelY + 20, panelX + panelW - 2, panelY + 21, accent);
    }

    protected void title(String t) {
        // Depends on panelY set by func_146276_q_; before the first background draw it is 0.
        func_73732_a(field_146289_q, t, field_146294_l / 2, panelY + 6, Theme.getAccent());
    }

    protected void casinoHeader() {
        func_73732_a(field_146289_q,
                "\u00A76Coins: \u00A7e" + Gamble.balance() + "    \u00A76Bet: \u00A7e" + Gamble.bet(),
                field_146294_l / 2, 46, 0xFFFFFF);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Subclasses that override this must call super, or ID_BACK does nothing.
        if (button.field_146127_k == ID_BACK) {
            field_146297_k.func_147108_a(parent);
        }
    }

    @Override
    public boolean func_73868_f() {
        // do NOT pause the game while the menu is open
        return false;
    }
}

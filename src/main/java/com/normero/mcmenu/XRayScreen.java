/*
 * An ore picker screen that lays out one button per block from XRayOres.all() in a three-column
 * grid, with a master X-Ray switch and All ON/All OFF buttons above it. Each grid button's id is
 * ID_ORE0 plus its index in ores, and baseY keeps its unscrolled y, so each frame the render
 * shifts the buttons by scroll and shows only those inside the content band. Clicks change state
 * through XRayOres or ClientState, and then refresh() relabels the existing buttons instead of
 * rebuilding them.
 */
package com.normero.mcmenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Mouse;

/**
 * X-Ray ore picker. A scrollable grid of every ore block the client knows
 * about; click one to toggle it.
 */
public class XRayScreen extends MenuBase {
    public XRayScreen(GuiScreen parent) { super(parent); }

    /**
     * ores, gridButtons and baseY are parallel lists, so index i in each refers to the same ore.
     */
    private final List<Block> ores = new ArrayList<>();
    private final List<ModButton> gridButtons = new ArrayList<>();
    private final List<Integer> baseY = new ArrayList<>();
    private int scroll = 0;
    private int contentTop, contentBottom;

    private static final int BH = 18, GAP = 4, COLS = 3;
    /**
     * Ore ids start at 200, above the 150-152 control ids, so an id maps back to an ore by
     * subtraction.
     */
    private static final int ID_ORE0 = 200, ID_ALL_ON = 150, ID_ALL_OFF = 151, ID_TOGGLE = 152;

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        gridButtons.clear();
        baseY.clear();
        addBack();

        ores.clear();
        ores.addAll(XRayOres.all());

        int bw = 150;
        // Centres the grid: three 150-wide columns plus two 4-pixel gaps make 458, so the left
        // edge is half the screen width minus 229.
        int startX = field_146294_l / 2 - (COLS * bw + GAP * (COLS - 1)) / 2;
        int ty = 30;
        // Master on/off for ore highlighting.
        field_146292_n.add(new ModButton(ID_TOGGLE, startX, ty, 150, 16, xrayLabel()));
        field_146292_n.add(new ModButton(ID_ALL_ON, startX + 154, ty, 96, 16, "\u00A7aAll ON"));
        field_146292_n.add(new ModButton(ID_ALL_OFF, startX + 254, ty, 96, 16, "\u00A7cAll OFF"));

        contentTop = 52;
        contentBottom = field_146295_m - 14;

        for (int i = 0; i < ores.size(); i++) {
            int col = i % COLS, row = i / COLS;
            int by = contentTop + row * (BH + GAP);
            ModButton mb = new ModButton(ID_ORE0 + i, startX + col * (bw + GAP), by, bw, BH,
                    label(ores.get(i)));
            field_146292_n.add(mb);
            gridButtons.add(mb);
            baseY.add(by);
        }
        // Keeps a scroll carried over from an earlier layout within the new range.
        clampScroll();
    }

    private static String xrayLabel() {
        return ClientState.xray ? "\u00A7aX-Ray: ON" : "\u00A77X-Ray: OFF";
    }

    private static String label(Block b) {
        return (XRayOres.enabled(b) ? "\u00A7a" : "\u00A78") + XRayOres.pretty(b);
    }

    private void refresh() {
        for (int i = 0; i < gridButtons.size(); i++)
            gridButtons.get(i).field_146126_j = label(ores.get(i));
        // Update the master X-Ray toggle label in place.
        for (Object o : field_146292_n)
            if (o instanceof ModButton && ((ModButton) o).field_146127_k == ID_TOGGLE)
                ((ModButton) o).field_146126_j = xrayLabel();
    }

    private int maxScroll() {
        int rows = (ores.size() + COLS - 1) / COLS;
        // Gives how far the rows overflow the visible band: 20 ores make 7 rows of 22 pixels
        // (154), and a 134-pixel band leaves 20; the result is never below 0.
        return Math.max(0, rows * (BH + GAP) - (contentBottom - contentTop));
    }

    private void clampScroll() {
        if (scroll < 0) scroll = 0;
        if (scroll > maxScroll()) scroll = maxScroll();
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int d = Mouse.getEventDWheel();
        if (d != 0) {
            // A wheel step up lowers scroll by 44, which is two rows of BH + GAP.
            scroll -= (d > 0 ? 44 : -44);
            clampScroll();
        }
    }

    @Override
    protected void func_146284_a(GuiButton b) throws IOException {
        // ID_BACK is handed to MenuBase instead of being treated as an ore index.
        if (b.field_146127_k == ID_BACK) { super.func_146284_a(b); return; }
        if (b.field_146127_k == ID_TOGGLE) {
            ClientState.xray = !ClientState.xray;
            refresh();
        } else if (b.field_146127_k == ID_ALL_ON) { XRayOres.setAll(true); refresh(); }
        else if (b.field_146127_k == ID_ALL_OFF) { XRayOres.setAll(false); refresh(); }
        else {
            int idx = b.field_146127_k - ID_ORE0;
            // The bounds check ignores ids that do not map to an ore.
            if (idx >= 0 && idx < ores.size()) { XRayOres.toggle(ores.get(idx)); refresh(); }
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        title("\u00A7bX-Ray Ores (" + XRayOres.onCount() + " / " + ores.size() + " shown)");

        for (int i = 0; i < gridButtons.size(); i++) {
            ModButton mb = gridButtons.get(i);
            int y = baseY.get(i) - scroll;
            mb.field_146129_i = y;
            // True only when the button lies fully inside the band, with 2 pixels of slack at each
            // end.
            mb.field_146125_m = (y >= contentTop - 2) && (y + BH <= contentBottom + 2);
        }

        int m = maxScroll();
        if (m > 0) {
            int barX = panelX + panelW - 6, vh = contentBottom - contentTop;
            Gui.func_73734_a(barX, contentTop, barX + 4, contentBottom, 0x55000000);
            // Knob height is the band scaled by visible over total length, at least 16: vh 134 and
            // m 20 give 17956 / 154 = 116.
            int kh = Math.max(16, vh * vh / (vh + m));
            int ky = contentTop + (int) ((vh - kh) * ((float) scroll / m));
            Gui.func_73734_a(barX, ky, barX + 4, ky + kh, 0xAAFFFFFF);
        }

        // Called after the positions are updated so the buttons draw at their scrolled y.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

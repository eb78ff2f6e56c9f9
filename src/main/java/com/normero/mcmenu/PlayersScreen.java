package com.normero.mcmenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.network.NetworkPlayerInfo;

import org.lwjgl.input.Mouse;

/**
 * Players tab - lists online players and runs teleport / gamemode commands
 * against the selected one (TP to / Bring / Spectator / Survival / refresh).
 */
public class PlayersScreen extends MenuBase {

    private final List<String> names = new ArrayList<String>();
    private String selected = null;
    private int scroll = 0;
    private final int rowH = 12, listTop = 68;
    private int visRows = 10;

    private static final int ID_TPTO = 1, ID_BRING = 2, ID_SPEC = 3, ID_SURV = 4, ID_REFRESH = 5;

    public PlayersScreen(GuiScreen parent) {
        super(parent);
    }

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        addBack();
        refresh();
        visRows = Math.max(4, (this.field_146295_m - listTop - 60) / rowH);
        int by = this.field_146295_m - 52, bw = 110, gap = 6;
        int startX = this.field_146294_l / 2 - (bw * 2 + gap) / 2;
        this.field_146292_n.add(new ModButton(ID_TPTO, startX, by, bw, 20, "TP to Player"));
        this.field_146292_n.add(new ModButton(ID_BRING, startX + bw + gap, by, bw, 20, "Bring to Me"));
        this.field_146292_n.add(new ModButton(ID_SPEC, startX, by + 24, bw, 20, "Spectator Mode"));
        this.field_146292_n.add(new ModButton(ID_SURV, startX + bw + gap, by + 24, bw, 20, "Survival Mode"));
        this.field_146292_n.add(new ModButton(ID_REFRESH, this.field_146294_l / 2 + 140 - 74, 47, 74, 18, "Refresh"));
    }

    private void refresh() {
        names.clear();
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.func_147114_u() != null) {
            for (NetworkPlayerInfo info : mc.func_147114_u().func_175106_d()) {
                if (info.func_178845_a() != null && info.func_178845_a().getName() != null) {
                    names.add(info.func_178845_a().getName());
                }
            }
        }
        if (selected == null && !names.isEmpty()) selected = names.get(0);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == ID_BACK) {
            super.func_146284_a(button);
            return;
        }
        switch (button.field_146127_k) {
            case ID_TPTO:
                if (selected != null) cmd("tp @s " + selected);
                break;
            case ID_BRING:
                if (selected != null) cmd("tp " + selected + " @s");
                break;
            case ID_SPEC:
                cmd("gamemode spectator");
                break;
            case ID_SURV:
                cmd("gamemode survival");
                break;
            case ID_REFRESH:
                refresh();
                break;
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        int left = this.field_146294_l / 2 - 140;
        int right = this.field_146294_l / 2 + 140;
        if (mouseButton != 0 || mouseX < left || mouseX > right) return;
        for (int i = 0; i < visRows; i++) {
            int idx = scroll + i;
            if (idx >= names.size()) break;
            int ry = listTop + i * rowH;
            if (mouseY >= ry && mouseY < ry + rowH) {
                selected = names.get(idx);
                return;
            }
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int d = Mouse.getEventDWheel();
        if (d != 0) {
            scroll -= (d > 0 ? 2 : -2);
            int max = Math.max(0, names.size() - visRows);
            if (scroll < 0) scroll = 0;
            if (scroll > max) scroll = max;
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        title("\u00a7ePlayers \u00a77(" + names.size() + " online)");

        int left = this.field_146294_l / 2 - 140;
        int right = this.field_146294_l / 2 + 140;
        Theme.panel(left, listTop - 2, right - left, visRows * rowH + 4);

        for (int i = 0; i < visRows; i++) {
            int idx = scroll + i;
            if (idx >= names.size()) break;
            int ry = listTop + i * rowH;
            String n = names.get(idx);
            boolean sel = n.equals(selected);
            boolean hover = mouseX >= left && mouseX <= right && mouseY >= ry && mouseY < ry + rowH;
            if (sel) {
                func_73734_a(left, ry, right, ry + rowH, 0x5533AAFF);
            } else if (hover) {
                func_73734_a(left, ry, right, ry + rowH, 0x33FFFFFF);
            }
            this.field_146289_q.func_78276_b((sel ? "\u00a7a> " : "\u00a77  ") + n, left + 4, ry + 2, 0xFFFFFF);
        }

        func_73732_a(this.field_146289_q, "\u00a77Selected: \u00a7f" + (selected == null ? "none" : selected),
                this.field_146294_l / 2, this.field_146295_m - 64, 0xFFFFFF);

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

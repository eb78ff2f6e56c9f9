package com.normero.mcmenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.common.Loader;

public class McpScreen extends MenuBase {

    public McpScreen(GuiScreen parent) { super(parent); }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        addBack();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        title("§eMCP - Diagnostics");

        Minecraft mc = Minecraft.func_71410_x();
        long max = Runtime.getRuntime().maxMemory();
        long total = Runtime.getRuntime().totalMemory();
        long free = Runtime.getRuntime().freeMemory();
        long used = total - free;
        int usedPct = (int) (used * 100L / Math.max(1L, max));
        int modCount = 0;
        try { modCount = Loader.instance().getActiveModList().size(); } catch (Throwable ignored) {}

        List<String> lines = new ArrayList<String>();
        lines.add("§7Minecraft: §f1.12.2");
        lines.add("§7Mods loaded: §f" + modCount);
        lines.add("§7FPS: §f" + Minecraft.func_175610_ah());
        lines.add("§7Memory: §f" + (used / 1048576L) + " / " + (max / 1048576L) + " MB (" + usedPct + "%)");
        if (mc.field_71439_g != null && mc.field_71441_e != null) {
            int x = MathHelper.func_76128_c(mc.field_71439_g.field_70165_t);
            int y = MathHelper.func_76128_c(mc.field_71439_g.field_70163_u);
            int z = MathHelper.func_76128_c(mc.field_71439_g.field_70161_v);
            lines.add("§7Position: §f" + x + " " + y + " " + z);
            lines.add("§7Dimension: §f" + mc.field_71441_e.field_73011_w.getDimension());
            lines.add("§7Entities loaded: §f" + mc.field_71441_e.field_72996_f.size());
        }
        lines.add("");
        lines.add("§7MCMENU active: " + flag("Fly", ClientState.fly) + flag("X-Ray", ClientState.xray)
                + flag("Aura", ClientState.killAura) + flag("ESP", ClientState.espMobs || ClientState.espPlayers || ClientState.espItems)
                + flag("NoClip", ClientState.noclip) + flag("HUD", ClientState.coordsHud));

        int ly = panelY + 28;
        for (String s : lines) {
            func_73731_b(field_146289_q, s, field_146294_l / 2 - 140, ly, 0xFFFFFF);
            ly += 12;
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private String flag(String name, boolean on) {
        return (on ? "§a" : "§8") + name + "§7 ";
    }
}

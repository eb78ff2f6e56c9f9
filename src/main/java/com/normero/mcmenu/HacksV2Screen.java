package com.normero.mcmenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Mouse;

/** A scrollable Hacks panel with row toggles, draggable sliders (per-row), a
 *  scrollbar, and a panic reset. */
public class HacksV2Screen extends MenuBase {

    private static class HackRow {
        String name; BooleanSupplier on; Runnable toggle;
        boolean hasSlider; String sub; double min, max;
        DoubleSupplier get; DoubleConsumer set;
    }

    private final List<HackRow> rows = new ArrayList<HackRow>();
    private int scroll = 0;
    private int contentTop, contentBottom, colX, contentW, sliderX;
    private int dragIdx = -1;        // which row's slider is being dragged
    private boolean draggingBar = false;

    private static final int ROW = 26, SLW = 150;

    public HacksV2Screen(GuiScreen parent) { super(parent); }

    // ---- row builders ----
    private void t(String name, BooleanSupplier on, Runnable tog) {
        HackRow h = new HackRow(); h.name = name; h.on = on; h.toggle = tog; rows.add(h);
    }
    private void ts(String name, BooleanSupplier on, Runnable tog, String sub,
                    double mn, double mx, DoubleSupplier g, DoubleConsumer s) {
        HackRow h = new HackRow(); h.name = name; h.on = on; h.toggle = tog;
        h.hasSlider = true; h.sub = sub; h.min = mn; h.max = mx; h.get = g; h.set = s; rows.add(h);
    }
    /** Effect row: turning on applies the effect infinitely, turning off clears it; the slider sets the level. */
    private void fx(String name, String eff, int maxAmp) {
        String key = "fx_" + eff;
        ts(name, () -> ClientState.get(key),
           () -> { ClientState.toggle(key); applyFx(eff, ClientState.get(key)); },
           "Lv", 0, maxAmp,
           () -> ClientState.getF("fxl_" + eff, 0),
           v -> { ClientState.setF("fxl_" + eff, (float) v);
                  if (ClientState.get(key)) applyFx(eff, true); });
    }

    private void applyFx(String eff, boolean on) {
        if (Minecraft.func_71410_x().field_71439_g == null) return;
        CheatBypass.enable();
        if (on) Nav.cmd("effect @p minecraft:" + eff + " 1000000 " + (int) ClientState.getF("fxl_" + eff, 0) + " true");
        else Nav.cmd("effect @p minecraft:" + eff + " 0");
    }

    private void gen(String name, String sub, double mn, double mx, double def) {
        String key = "gen_" + name;
        ts(name, () -> ClientState.get(key), () -> ClientState.toggle(key), sub, mn, mx,
           () -> ClientState.getF("genv_" + name, (float) def),
           v -> ClientState.setF("genv_" + name, (float) v));
    }

    private void build() {
        Minecraft mc = Minecraft.func_71410_x();
        // Movement
        ts("Fly", () -> ClientState.fly, () -> ClientState.fly = !ClientState.fly, "Speed", 1, 8, () -> ClientState.getF("Fly Speed", 1), v -> ClientState.setF("Fly Speed", (float) v));
        ts("NoClip", () -> ClientState.noclip, () -> ClientState.noclip = !ClientState.noclip, "Speed", 1, 8, () -> ClientState.getF("Fly Speed", 1), v -> ClientState.setF("Fly Speed", (float) v));
        ts("Speed", () -> ClientState.speed > 1f, () -> ClientState.speed = ClientState.speed > 1f ? 1f : 3f, "Mult", 1, 6, () -> ClientState.speed, v -> ClientState.speed = (float) v);
        ts("High Jump", () -> ClientState.get("highjump"), () -> ClientState.toggle("highjump"), "Height", 0.5, 2.5, () -> ClientState.getF("Jump Height", 1), v -> ClientState.setF("Jump Height", (float) v));
        ts("Auto Step", () -> ClientState.get("autostep"), () -> ClientState.toggle("autostep"), "Height", 0.6, 4, () -> ClientState.getF("Step Height", 1), v -> ClientState.setF("Step Height", (float) v));
        ts("Slow Fall", () -> ClientState.get("slowfall"), () -> ClientState.toggle("slowfall"), "Amount", 0, 100, () -> ClientState.getF("Fall Slow %", 60), v -> ClientState.setF("Fall Slow %", (float) v));
        ts("Bunny Hop", () -> ClientState.get("bhop"), () -> ClientState.toggle("bhop"), "Power", 0.8, 2, () -> ClientState.getF("Hop Power", 1), v -> ClientState.setF("Hop Power", (float) v));
        ts("Spider Climb", () -> ClientState.spider, () -> ClientState.spider = !ClientState.spider, "Speed", 0.1, 0.6, () -> ClientState.getF("Climb Speed", 0.2f), v -> ClientState.setF("Climb Speed", (float) v));
        t("Auto Sprint", () -> ClientState.autoSprint, () -> ClientState.autoSprint = !ClientState.autoSprint);
        ts("Sprint Boost", () -> ClientState.get("sprintboost"), () -> ClientState.toggle("sprintboost"), "Boost", 1, 2.5, () -> ClientState.getF("Sprint Boost", 1.3f), v -> ClientState.setF("Sprint Boost", (float) v));
        t("Auto Walk", () -> ClientState.get("autowalk"), () -> ClientState.toggle("autowalk"));
        ts("Air Jump", () -> ClientState.get("airjump"), () -> ClientState.toggle("airjump"), "Jumps", 1, 5, () -> ClientState.getF("Air Jumps", 1), v -> ClientState.setF("Air Jumps", (float) v));
        ts("Fast Ladder", () -> ClientState.get("fastladder"), () -> ClientState.toggle("fastladder"), "Speed", 0.2, 0.8, () -> ClientState.getF("Ladder Speed", 0.3f), v -> ClientState.setF("Ladder Speed", (float) v));
        t("Water Walk", () -> ClientState.jesus, () -> ClientState.jesus = !ClientState.jesus);
        t("No Fall", () -> ClientState.nofall, () -> ClientState.nofall = !ClientState.nofall);
        // Render
        t("Fullbright", () -> ClientState.fullbright, () -> ClientState.fullbright = !ClientState.fullbright);
        ts("X-Ray", () -> ClientState.xray, () -> ClientState.xray = !ClientState.xray, "Range", 6, 48, () -> ClientState.xrayRange, v -> ClientState.xrayRange = (int) v);
        ts("ESP Mobs", () -> ClientState.espMobs, () -> ClientState.espMobs = !ClientState.espMobs, "Range", 16, 160, () -> ClientState.espRange, v -> ClientState.espRange = (float) v);
        t("ESP Players", () -> ClientState.espPlayers, () -> ClientState.espPlayers = !ClientState.espPlayers);
        t("ESP Items", () -> ClientState.espItems, () -> ClientState.espItems = !ClientState.espItems);
        t("Tracers", () -> ClientState.espTracers, () -> ClientState.espTracers = !ClientState.espTracers);
        t("Coords HUD", () -> ClientState.coordsHud, () -> ClientState.coordsHud = !ClientState.coordsHud);
        ts("Zoom", () -> ClientState.get("zoom"), () -> ClientState.toggle("zoom"), "Level", 1.5, 8, () -> ClientState.getF("Zoom Level", 3f), v -> ClientState.setF("Zoom Level", (float) v));
        ts("Vein Miner", () -> ClientState.get("veinminer"), () -> ClientState.toggle("veinminer"), "Max", 8, 128, () -> ClientState.getF("Vein Max", 64), v -> ClientState.setF("Vein Max", (float) v));
        ts("Tree Chopper", () -> ClientState.get("treechop"), () -> ClientState.toggle("treechop"), "Max", 8, 256, () -> ClientState.getF("Tree Max", 128), v -> ClientState.setF("Tree Max", (float) v));
        ts("Magnet", () -> ClientState.get("magnet"), () -> ClientState.toggle("magnet"), "Range", 3, 16, () -> ClientState.getF("Magnet Range", 6), v -> ClientState.setF("Magnet Range", (float) v));
        t("Free Craft (refund)", () -> ClientState.get("freecraft"), () -> ClientState.toggle("freecraft"));
        t("Dupe Mode (R-click slot)", () -> ClientState.get("dupemode"), () -> ClientState.toggle("dupemode"));
        // Combat
        t("No Fog", () -> ClientState.get("nofog"), () -> ClientState.toggle("nofog"));
        t("Auto Sneak", () -> ClientState.get("autosneak"), () -> ClientState.toggle("autosneak"));
        t("Auto Attack", () -> ClientState.get("autoattack"), () -> ClientState.toggle("autoattack"));
        t("Auto Use", () -> ClientState.get("autouse"), () -> ClientState.toggle("autouse"));
        ts("KillAura", () -> ClientState.killAura, () -> ClientState.killAura = !ClientState.killAura, "Range", 2, 6, () -> ClientState.killAuraRange, v -> ClientState.killAuraRange = (float) v);
        t("Aura Hits Passive", () -> ClientState.killAuraPassive, () -> ClientState.killAuraPassive = !ClientState.killAuraPassive);
        ts("Auto-Eat", () -> ClientState.autoEat, () -> ClientState.autoEat = !ClientState.autoEat, "Eat Below", 1, 19, () -> ClientState.getF("Eat Below", 18), v -> ClientState.setF("Eat Below", (float) v));
        t("Auto Jump", () -> mc.field_71474_y.field_189989_R, () -> mc.field_71474_y.field_189989_R = !mc.field_71474_y.field_189989_R);
        t("Auto Thirst/Temp", () -> ClientState.autoSurvival, () -> { // silences command feedback while active
            ClientState.autoSurvival = !ClientState.autoSurvival;
            if (ClientState.autoSurvival) { CheatBypass.enable(); Nav.cmd("gamerule sendCommandFeedback false"); }
            else Nav.cmd("gamerule sendCommandFeedback true");
        });
        // Visuals
        ts("Rainbow UI", () -> MenuConfig.get().rainbowAccent, () -> { MenuConfig.get().rainbowAccent = !MenuConfig.get().rainbowAccent; MenuConfig.get().save(); Theme.reload(); },
           "Speed", 0.5, 10, () -> MenuConfig.get().rainbowSpeed, v -> { MenuConfig.get().rainbowSpeed = (float) v; MenuConfig.get().save(); });
        // Effects (toggle = apply infinite, slider = level)
        fx("Night Vision", "night_vision", 0);
        fx("Speed Potion", "speed", 4);
        fx("Jump Boost", "jump_boost", 5);
        fx("Haste", "haste", 4);
        fx("Strength", "strength", 4);
        fx("Resistance", "resistance", 4);
        fx("Regeneration", "regeneration", 4);
        fx("Fire Resistance", "fire_resistance", 0);
        fx("Water Breathing", "water_breathing", 0);
        fx("Absorption", "absorption", 4);
        fx("Saturation", "saturation", 4);
        fx("Health Boost", "health_boost", 4);
        fx("Invisibility", "invisibility", 0);
        fx("Levitation", "levitation", 2);
        fx("Luck", "luck", 4);
        fx("Glowing", "glowing", 0);
        t("§eTrue God (no damage)", () -> ClientState.get("truegod"), () -> ClientState.toggle("truegod"));
        t("God Mode", () -> ClientState.get("godmode"), () -> {
            ClientState.toggle("godmode");
            boolean on = ClientState.get("godmode");
            if (mc.field_71439_g == null) return;
            CheatBypass.enable();
            if (on) { Nav.cmd("effect @p minecraft:resistance 1000000 4 true"); Nav.cmd("effect @p minecraft:fire_resistance 1000000 0 true"); Nav.cmd("effect @p minecraft:regeneration 1000000 4 true"); }
            else { Nav.cmd("effect @p minecraft:resistance 0"); Nav.cmd("effect @p minecraft:fire_resistance 0"); Nav.cmd("effect @p minecraft:regeneration 0"); }
        });
        // Stat rows: "gen_" stores a local value.
        gen("Reach", "Blocks", 3, 6, 4.5);
        gen("Attack Speed", "CPS", 1, 20, 10);
        gen("Anti-KB Horizontal", "%", 0, 100, 0);
        gen("Anti-KB Vertical", "%", 0, 100, 0);
        gen("Velocity", "%", 0, 100, 100);
        gen("Timer Speed", "x", 0.1, 5, 1);
    }

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        if (rows.isEmpty()) build();
        // 3 buttons centered horizontally
        int bw = 104, gap = 6;
        int total = 3 * bw + 2 * gap;
        int sx = this.field_146294_l / 2 - total / 2;
        int y = this.field_146295_m - 22;
        this.field_146292_n.add(new ModButton(ID_PANIC, sx, y, bw, 18, "§cPANIC OFF"));
        this.field_146292_n.add(new ModButton(ID_PROFILES, sx + bw + gap, y, bw, 18, "§bProfiles (Save/Load)"));
        this.field_146292_n.add(new ModButton(ID_BACK2, sx + 2 * (bw + gap), y, bw, 18, "§7< Back"));
    }

    private static final int ID_BACK2 = 1, ID_PANIC = 2, ID_PROFILES = 3;

    private void layout() {
        colX = panelX + 12;
        contentW = panelW - 30;
        sliderX = colX + contentW - SLW;
        contentTop = panelY + 30;
        contentBottom = this.field_146295_m - 28;
    }

    private int maxScroll() {
        return Math.max(0, rows.size() * ROW - (contentBottom - contentTop));
    }
    private void clamp() { if (scroll < 0) scroll = 0; if (scroll > maxScroll()) scroll = maxScroll(); }

    @Override
    protected void func_146284_a(GuiButton b) throws IOException {
        if (b.field_146127_k == ID_BACK2) { field_146297_k.func_147108_a(parent); return; }
        if (b.field_146127_k == ID_PROFILES) { Nav.open(new ProfilesScreen(this)); return; }
        if (b.field_146127_k == ID_PANIC) { ClientState.panic(); Sfx.bad(); }
    }

    @Override
    protected void func_73864_a(int mx, int my, int button) throws IOException {
        super.func_73864_a(mx, my, button);
        layout();
        // Scrollbar drag
        int barX = panelX + panelW - 6;
        if (button == 0 && mx >= barX - 1 && mx <= barX + 6 && my >= contentTop && my <= contentBottom) {
            draggingBar = true; dragBar(my); return;
        }
        // Row toggle + slider
        if (button == 0 && my >= contentTop && my <= contentBottom) {
            for (int i = 0; i < rows.size(); i++) {
                int y = contentTop + i * ROW - scroll;
                if (y + ROW - 4 < contentTop || y > contentBottom) continue;
                if (my < y || my >= y + ROW - 4) continue;
                HackRow h = rows.get(i);
                if (h.hasSlider && mx >= sliderX && mx <= sliderX + SLW) { dragIdx = i; setSlider(i, mx); return; }
                int toggleRight = h.hasSlider ? sliderX - 8 : colX + contentW;
                if (mx >= colX && mx <= toggleRight) { h.toggle.run(); Sfx.click(); return; }
                return;
            }
        }
    }

    @Override
    protected void func_146273_a(int mx, int my, int b, long t) {
        if (draggingBar) { dragBar(my); return; }
        if (dragIdx >= 0) setSlider(dragIdx, mx);
    }

    @Override
    protected void func_146286_b(int mx, int my, int st) { super.func_146286_b(mx, my, st); dragIdx = -1; draggingBar = false; }

    private void setSlider(int i, int mx) {
        HackRow h = rows.get(i);
        float frac = (mx - sliderX) / (float) SLW;
        frac = frac < 0 ? 0 : frac > 1 ? 1 : frac;
        h.set.accept(h.min + frac * (h.max - h.min));
    }

    private void dragBar(int my) {
        int vh = contentBottom - contentTop;
        scroll = (int) ((my - contentTop) / (float) Math.max(1, vh) * maxScroll());
        clamp();
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int d = Mouse.getEventDWheel();
        if (d != 0) { scroll -= (d > 0 ? 52 : -52); clamp(); }
    }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        this.func_146276_q_();
        layout(); clamp();
        title("§d§lHACKS V2  §r§7(" + rows.size() + ")");
        final int accent = Theme.getAccent();

        Theme.beginClip(panelX + 2, contentTop, panelW - 4, contentBottom - contentTop);
        for (int i = 0; i < rows.size(); i++) {
            int y = contentTop + i * ROW - scroll;
            if (y + ROW - 4 < contentTop || y > contentBottom) continue;
            HackRow h = rows.get(i);
            boolean on = h.on.getAsBoolean();

            // Toggle chip (fixed width)
            int chipW = 40, chipH = 16, chipY = y + 3;
            Gui.func_73734_a(colX, chipY, colX + chipW, chipY + chipH, on ? 0xFF1E6B26 : 0xFF6B1E1E);
            Theme.outline(colX, chipY, chipW, chipH, on ? 0xFF55FF66 : 0xFFFF6666);
            func_73732_a(this.field_146289_q, on ? "§aON" : "§7OFF", colX + chipW / 2, chipY + (chipH - 8) / 2, 0xFFFFFF);
            func_73731_b(this.field_146289_q, (on ? "§f" : "§7") + h.name, colX + chipW + 8, y + ROW / 2 - 9 / 2 - 2, 0xFFFFFF);

            if (h.hasSlider) {
                int sw = SLW, sh = 14, sy = y + 5;
                double val = h.get.getAsDouble();
                float frac = (float) ((val - h.min) / (h.max - h.min));
                frac = frac < 0 ? 0 : frac > 1 ? 1 : frac;
                int fillW = (int) (frac * sw);
                boolean hov = (mx >= sliderX && mx <= sliderX + sw && my >= sy && my < sy + sh) || dragIdx == i;
                Gui.func_73734_a(sliderX, sy, sliderX + sw, sy + sh, 0xFF10151D);
                // track + fill (accent if on, gray if off)
                if (on) {
                    Gui.func_73734_a(sliderX, sy, sliderX + fillW, sy + sh, 0xFF000000 | (accent & 0x00FFFFFF));
                } else {
                    Gui.func_73734_a(sliderX, sy, sliderX + fillW, sy + sh, 0xFF3A3F47);
                }
                Theme.outline(sliderX, sy, sw, sh, hov ? accent : Theme.OUTLINE);
                // knob
                int knobX = sliderX + fillW;
                Gui.func_73734_a(knobX - 2, sy - 1, knobX + 2, sy + sh + 1, hov ? 0xFFFFFFFF : 0xFFDDE4EE);
                String v = h.sub + " §f" + fmt(val);
                func_73732_a(this.field_146289_q, v, sliderX + sw / 2, sy + (sh - 8) / 2, 0xFFFFFFFF);
            }
        }
        Theme.endClip();

        // Scrollbar
        int m = maxScroll();
        if (m > 0) {
            int barX = panelX + panelW - 6;
            int vh = contentBottom - contentTop;
            Gui.func_73734_a(barX, contentTop, barX + 4, contentBottom, 0x55000000);
            int th = Math.max(18, vh * vh / (vh + m));
            int ty = contentTop + (vh - th) * scroll / m;
            Gui.func_73734_a(barX, ty, barX + 4, ty + th, Theme.getAccent());
        }
        super.func_73863_a(mx, my, pt);
    }

    private String fmt(double v) {
        if (v == Math.floor(v) && Math.abs(v) < 1000) return String.valueOf((int) v);
        return String.format("%.2f", v);
    }
}

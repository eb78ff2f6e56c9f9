package com.normero.mcmenu;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/**
 * The One Menu: a Click-GUI style menu (4 column panels) listing all hacks
 * with on/off states, plus a button to open the Hack Sliders page.
 */
public class TheOneMenuScreen extends MenuBase {

    private static final String[] CATS = {"Movement", "Render", "Combat", "World"};
    private static final String[][] ROWS = {
        {"fly", "nofall", "spider", "sprint", "jesus", "noclip", "bhop", "highjump", "safewalk", "glide", "airwalk", "step"},
        {"fullbright", "hud", "xray", "espmobs", "espplayers", "espitems", "tracers", "chams", "nametags", "freecam", "nofog", "zoom"},
        {"killaura", "autoeat", "aimbot", "triggerbot", "criticals", "antikb", "autototem", "autopot", "velocity", "reach", "autoarmor", "surround"},
        {"nuker", "scaffold", "autobuild", "automine", "fastbreak", "timer", "autofarm", "autofish", "fastplace", "autotool", "autosprint2", "noclip2"}
    };
    private static final String[][] LABELS = {
        {"Fly", "NoFall", "Spider", "Auto-Sprint", "Jesus", "NoClip", "BunnyHop", "HighJump", "SafeWalk", "Glide", "AirWalk", "Step"},
        {"FullBright", "Coords HUD", "X-Ray", "ESP Mobs", "ESP Players", "ESP Items", "Tracers", "Chams", "NameTags", "Freecam", "NoFog", "Zoom"},
        {"KillAura", "Auto-Eat", "AimBot", "TriggerBot", "Criticals", "AntiKB", "AutoTotem", "AutoPot", "Velocity", "Reach", "AutoArmor", "Surround"},
        {"Nuker", "Scaffold", "AutoBuild", "AutoMine", "FastBreak", "Timer", "AutoFarm", "AutoFish", "FastPlace", "AutoTool", "AutoSprint+", "NoClip+"}
    };

    private final int headerH = 16;
    private int rowH = 15;

    private static final int ID_SLIDERS = 1, ID_BACK2 = 2;

    public TheOneMenuScreen(GuiScreen parent) { super(parent); }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        // The rows fit between the panel tops (panelY + 40 + the header) and the buttons.
        rowH = Math.min(15, (field_146295_m - 26 - 62 - headerH) / ROWS[0].length);
        this.field_146292_n.add(new ModButton(ID_SLIDERS, field_146294_l / 2 - 160, field_146295_m - 22, 150, 18, "Open Hack Sliders"));
        this.field_146292_n.add(new ModButton(ID_BACK2, field_146294_l / 2 + 10, field_146295_m - 22, 150, 18, "\u00A77< Back"));
    }

    private boolean get(String key) {
        if (key.equals("fly")) return ClientState.fly;
        if (key.equals("nofall")) return ClientState.nofall;
        if (key.equals("spider")) return ClientState.spider;
        if (key.equals("sprint")) return ClientState.autoSprint;
        if (key.equals("jesus")) return ClientState.jesus;
        if (key.equals("noclip")) return ClientState.noclip;
        if (key.equals("fullbright")) return ClientState.fullbright;
        if (key.equals("hud")) return ClientState.coordsHud;
        if (key.equals("xray")) return ClientState.xray;
        if (key.equals("espmobs")) return ClientState.espMobs;
        if (key.equals("espplayers")) return ClientState.espPlayers;
        if (key.equals("espitems")) return ClientState.espItems;
        if (key.equals("tracers")) return ClientState.espTracers;
        if (key.equals("killaura")) return ClientState.killAura;
        if (key.equals("autoeat")) return ClientState.autoEat;
        return ClientState.get(key);
    }
    private void toggle(String key) {
        if (key.equals("fly")) { ClientState.fly = !ClientState.fly; }
        else if (key.equals("nofall")) { ClientState.nofall = !ClientState.nofall; }
        else if (key.equals("spider")) { ClientState.spider = !ClientState.spider; }
        else if (key.equals("sprint")) { ClientState.autoSprint = !ClientState.autoSprint; }
        else if (key.equals("jesus")) { ClientState.jesus = !ClientState.jesus; }
        else if (key.equals("noclip")) { ClientState.noclip = !ClientState.noclip; }
        else if (key.equals("fullbright")) { ClientState.fullbright = !ClientState.fullbright; }
        else if (key.equals("hud")) { ClientState.coordsHud = !ClientState.coordsHud; }
        else if (key.equals("xray")) { ClientState.xray = !ClientState.xray; }
        else if (key.equals("espmobs")) { ClientState.espMobs = !ClientState.espMobs; }
        else if (key.equals("espplayers")) { ClientState.espPlayers = !ClientState.espPlayers; }
        else if (key.equals("espitems")) { ClientState.espItems = !ClientState.espItems; }
        else if (key.equals("tracers")) { ClientState.espTracers = !ClientState.espTracers; }
        else if (key.equals("killaura")) { ClientState.killAura = !ClientState.killAura; }
        else if (key.equals("autoeat")) { ClientState.autoEat = !ClientState.autoEat; }
        else ClientState.toggle(key);
    }

    private int panelW() { int total = field_146294_l - 24; return (total - 18) / 4; }
    private int panelX(int i) { return 12 + i * (panelW() + 6); }
    private int top() { return panelY + 40; }

    @Override
    protected void func_146284_a(GuiButton b) throws IOException {
        if (b.field_146127_k == ID_BACK2) { field_146297_k.func_147108_a(parent); }
        else if (b.field_146127_k == ID_SLIDERS) Nav.open(new HackSlidersScreen(this));
    }

    @Override
    protected void func_73864_a(int mx, int my, int mb) throws IOException {
        super.func_73864_a(mx, my, mb);
        if (mb != 0) return;
        int pw = panelW();
        for (int p = 0; p < 4; p++) {
            int x = panelX(p);
            int ry = top() + headerH;
            for (int r = 0; r < ROWS[p].length; r++) {
                if (mx >= x && mx <= x + pw && my >= ry && my < ry + rowH) {
                    if (ry + rowH > field_146295_m - 26) return;
                    toggle(ROWS[p][r]); return;
                }
                ry += rowH;
            }
        }
    }

    @Override
    public void func_73863_a(int mx, int my, float partialTicks) {
        this.func_146276_q_();
        title("The One Menu (Click GUI)");
        int pw = panelW();
        int top = top();
        int maxY = field_146295_m - 26; // keep rows above back buttons
        for (int p = 0; p < 4; p++) {
            int x = panelX(p);
            int rows = ROWS[p].length;
            int h = Math.min(headerH + rows * rowH, maxY - top);
            // panel gradient background + outline
            Theme.gradient(x, top, x + pw, top + h, Theme.PANEL_TOP, Theme.PANEL_BOTTOM);
            Theme.gradient(x, top, x + pw, top + headerH, Theme.TITLE_TOP, Theme.TITLE_BOTTOM);
            Theme.outline(x, top, pw, h, Theme.ACCENT_DIM);
            func_73734_a(x, top + headerH, x + pw, top + headerH + 1, Theme.getAccent());
            this.field_146289_q.func_78276_b("\u00A7f" + CATS[p], x + 6, top + 4, 0xFFFFFF);
            int ry = top + headerH;
            for (int r = 0; r < rows; r++) {
                if (ry + rowH > maxY) break;
                boolean on = get(ROWS[p][r]);
                boolean hov = mx >= x && mx <= x + pw && my >= ry && my < ry + rowH;
                if (hov) func_73734_a(x, ry, x + pw, ry + rowH, 0x33FFFFFF);
                this.field_146289_q.func_78276_b(LABELS[p][r], x + 8, ry + 3, on ? 0x55FF88 : 0x888888);
                func_73734_a(x + pw - 16, ry + 4, x + pw - 8, ry + rowH - 3, on ? 0xFF55FF88 : 0xFF555555);
                ry += rowH;
            }
        }
        super.func_73863_a(mx, my, partialTicks);
    }
}

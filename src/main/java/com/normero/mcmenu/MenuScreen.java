package com.normero.mcmenu;

import java.util.function.BooleanSupplier;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

import net.minecraft.client.gui.Gui;

/** The main panel: four scrollable columns of toggles, buttons and sliders,
    with a vertical scrollbar on the far right and the Close button centered
    at the bottom. */
public class MenuScreen extends MenuBase {

    private static final int TOGGLE = 1, BUTTON = 2, SLIDER = 3;
    private static final int ROW = 19;

    public MenuScreen() { super(null); }

    private static class Item {
        int type; String label; Runnable action;
        BooleanSupplier state; double min, max; DoubleSupplier get; DoubleConsumer set;
    }

    private final java.util.List<java.util.List<Item>> cols = new java.util.ArrayList<>();
    private final String[] colTitles = {"Player", "World", "Menus", "Cinema & Web"};
    private int scroll = 0;
    private int contentTop, contentBottom;
    private int colW, startX;
    private int colGap = 8;
    private boolean draggingBar = false;
    private Item dragSlider = null; private int dragColX, dragColW;

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        CheatBypass.enable();
        cols.clear();
        for (int i = 0; i < 4; i++) cols.add(new java.util.ArrayList<>());

        java.util.List<Item> c0 = cols.get(0);
        tgl(c0, "\u00a7eTrue God", () -> ClientState.get("truegod"), () -> ClientState.toggle("truegod"));
        btn(c0, "God Mode", () -> { cmd("effect @p minecraft:resistance 1000000 4 true"); cmd("effect @p minecraft:fire_resistance 1000000 0 true"); });
        tgl(c0, "Fly", () -> ClientState.fly, () -> ClientState.fly = !ClientState.fly);
        tgl(c0, "NoClip", () -> ClientState.noclip, () -> ClientState.noclip = !ClientState.noclip);
        tgl(c0, "NoFall", () -> ClientState.nofall, () -> ClientState.nofall = !ClientState.nofall);
        tgl(c0, "Spider", () -> ClientState.spider, () -> ClientState.spider = !ClientState.spider);
        tgl(c0, "Auto-Sprint", () -> ClientState.autoSprint, () -> ClientState.autoSprint = !ClientState.autoSprint);
        tgl(c0, "Jesus", () -> ClientState.jesus, () -> ClientState.jesus = !ClientState.jesus);
        tgl(c0, "FullBright", () -> ClientState.fullbright, () -> ClientState.fullbright = !ClientState.fullbright);
        tgl(c0, "Coords HUD", () -> ClientState.coordsHud, () -> ClientState.coordsHud = !ClientState.coordsHud);
        tgl(c0, "X-Ray", () -> ClientState.xray, () -> ClientState.xray = !ClientState.xray);
        tgl(c0, "KillAura", () -> ClientState.killAura, () -> ClientState.killAura = !ClientState.killAura);
        tgl(c0, "Auto-Eat", () -> ClientState.autoEat, () -> ClientState.autoEat = !ClientState.autoEat);
        tgl(c0, "ESP Mobs", () -> ClientState.espMobs, () -> ClientState.espMobs = !ClientState.espMobs);
        tgl(c0, "ESP Players", () -> ClientState.espPlayers, () -> ClientState.espPlayers = !ClientState.espPlayers);
        tgl(c0, "ESP Items", () -> ClientState.espItems, () -> ClientState.espItems = !ClientState.espItems);
        tgl(c0, "Tracers", () -> ClientState.espTracers, () -> ClientState.espTracers = !ClientState.espTracers);
        btn(c0, "Full Heal", () -> cmd("effect @p minecraft:instant_health 1 20 true"));
        btn(c0, "Feed", () -> cmd("effect @p minecraft:saturation 3 20 true"));
        btn(c0, "Night Vision", () -> cmd("effect @p minecraft:night_vision 1000000 0 true"));
        sld(c0, "Speed", 1, 6, () -> ClientState.speed, v -> ClientState.speed = (float) v);
        sld(c0, "ESP Rng", 16, 160, () -> ClientState.espRange, v -> ClientState.espRange = (float) v);
        sld(c0, "X-Ray Rng", 6, 48, () -> ClientState.xrayRange, v -> ClientState.xrayRange = (int) v);
        sld(c0, "Aura Rng", 2, 6, () -> ClientState.killAuraRange, v -> ClientState.killAuraRange = (float) v);
        btn(c0, "Open Ender Chest", () -> EnderChest.open());
        btn(c0, "\u00A7bHacks V2", () -> Nav.open(new HacksV2Screen(this)));
        btn(c0, "Hacks A-Z", () -> Nav.open(new HacksScreen(this)));
        btn(c0, "Hack Sliders", () -> Nav.open(new HackSlidersScreen(this)));
        btn(c0, "Click GUI", () -> Nav.open(new TheOneMenuScreen(this)));

        java.util.List<Item> c1 = cols.get(1);
        btn(c1, "Set Day", () -> cmd("time set day"));
        btn(c1, "Set Night", () -> cmd("time set night"));
        btn(c1, "Clear Sky", () -> cmd("weather clear 1000000"));
        btn(c1, "Rain", () -> cmd("weather rain 600"));
        btn(c1, "Thunder", () -> cmd("weather thunder 600"));
        btn(c1, "Keep Items ON", () -> cmd("gamerule keepInventory true"));
        btn(c1, "Peaceful", () -> cmd("difficulty peaceful"));
        btn(c1, "Freeze Time", () -> cmd("gamerule doDaylightCycle false"));
        btn(c1, "Give 30 Levels", () -> cmd("xp 30L @p"));
        btn(c1, "Kill Mobs Near", () -> cmd("kill @e[type=!minecraft:player,r=24]"));
        btn(c1, "Kill All Mobs", () -> cmd("kill @e[type=!minecraft:player,r=128]"));
        btn(c1, "Clear Dropped Items", () -> cmd("kill @e[type=minecraft:item]"));
        btn(c1, "Clear Inventory", () -> cmd("clear @p"));
        btn(c1, "Repair Held (Mending)", () -> cmd("enchant @p minecraft:mending 1"));
        btn(c1, "Give 1000 Levels", () -> cmd("xp 1000L @p"));
        btn(c1, "Creative", () -> cmd("gamemode creative"));
        btn(c1, "Survival", () -> cmd("gamemode survival"));
        btn(c1, "Spectator", () -> cmd("gamemode spectator"));
        btn(c1, "Enable Cheats", () -> CheatBypass.enable());

        java.util.List<Item> c2 = cols.get(2);
        btn(c2, "\u00A76RLCraft Menu", () -> Nav.open(new RLCraftScreen(this)));
        btn(c2, "Item Menu", () -> Nav.open(new ItemPickerScreen(this)));
        btn(c2, "Effects Menu", () -> Nav.open(new EffectScreen(this)));
        btn(c2, "\u00A7dEnchant Held (MAX)", () -> EnchantAll.held());
        btn(c2, "Enchant Menu", () -> Nav.open(new EnchantScreen(this)));
        btn(c2, "Mob Spawn", () -> Nav.open(new MobScreen(this)));
        btn(c2, "Prebuilt Structures", () -> Nav.open(new StructuresScreen(this)));
        btn(c2, "My Builds (.schem)", () -> Nav.open(new MyBuildsScreen(this)));
        btn(c2, "X-Ray Ores", () -> Nav.open(new XRayScreen(this)));
        btn(c2, "Dupe & Reach", () -> Nav.open(new DupeScreen(this)));
        btn(c2, "Players Manager", () -> Nav.open(new PlayersScreen(this)));
        btn(c2, "Mod Settings", () -> Nav.open(new SettingsScreen(this)));
        btn(c2, "* MEGA MENU", () -> Nav.open(new MegaMenuScreen(this)));

        // Column 4 — Cinema & Web
        java.util.List<Item> c3 = cols.get(3);
        btn(c3, "World Map (2D)", () -> Nav.open(new MapScreen(this)));
        btn(c3, "Waypoints (TP)", () -> Nav.open(new WaypointScreen(this)));
        btn(c3, "Dimensions (TP)", () -> Nav.open(new DimensionsScreen(this)));
        btn(c3, "Music Player", () -> Nav.open(new MusicScreen(this)));
        btn(c3, "Web Tools", () -> Nav.open(new WebToolsScreen(this)));
        btn(c3, "Jumpscare / Memes", () -> Nav.open(new MemesScreen(this)));
        btn(c3, "\u00A7dCasino / Gambling", () -> Nav.open(new GamblingScreen(this)));
        btn(c3, "The One Menu", () -> Nav.open(new TheOneMenuScreen(this)));
        btn(c3, "? Help", () -> Nav.open(new HelpScreen(this)));
        btn(c3, "MCP (diagnostics)", () -> Nav.open(new McpScreen(this)));
        btn(c3, "\u00A7dCredits / About", () -> Nav.open(new CreditsScreen(this)));
    }

    private void tgl(java.util.List<Item> col, String l, BooleanSupplier s, Runnable flip) {
        Item i = new Item(); i.type = TOGGLE; i.label = l; i.state = s;
        i.action = flip; col.add(i); }
    private void btn(java.util.List<Item> col, String l, Runnable r) {
        Item i = new Item(); i.type = BUTTON; i.label = l; i.action = r; col.add(i); }
    private void sld(java.util.List<Item> col, String l, double mn, double mx,
                     DoubleSupplier get, DoubleConsumer set) {
        Item i = new Item(); i.type = SLIDER; i.label = l; i.min = mn; i.max = mx;
        i.get = get; i.set = set; col.add(i); }

    private void layout() {
        startX = panelX + 8;
        colW = (panelW - 16 - colGap * (4 - 1)) / 4;
        contentTop = panelY + 26;
        contentBottom = panelY + panelH - 26;
    }

    private int maxColHeight() {
        int m = 0; for (java.util.List<Item> c : cols) m = Math.max(m, 14 + c.size() * ROW);
        return m; }
    private int maxScroll() { return Math.max(0, maxColHeight() - (contentBottom - contentTop)); }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws java.io.IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        layout();
        // Close button — CENTERED at the bottom of the panel.
        int cbY = panelY + panelH - 22;
        if (inRect(mouseX, mouseY, field_146294_l / 2 - 55, cbY, 110, 18)) {
            field_146297_k.func_147108_a(null); return;
        }
        // Scrollbar grab on the far right.
        int barX = panelX + panelW - 8;
        if (mouseButton == 0 && mouseX >= barX - 1 && mouseX <= barX + 6
                && mouseY >= contentTop && mouseY <= contentBottom) {
            draggingBar = true; dragBar(mouseY); return;
        }
        if (mouseButton != 0 || mouseY < contentTop || mouseY > contentBottom) return;

        for (int ci = 0; ci < 4; ci++) {
            int cx = startX + ci * (colW + colGap);
            if (mouseX < cx || mouseX > cx + colW) continue;
            int y = contentTop + 14 - scroll;
            for (Item it : cols.get(ci)) {
                if (mouseY >= y && mouseY < y + ROW - 3 && y + ROW > contentTop && y < contentBottom) {
                    if (it.type == SLIDER) { dragSlider = it; dragColX = cx; dragColW = colW; setSlider(it, mouseX); }
                    else if (it.action != null) it.action.run();
                    return;
                }
                y += ROW;
            }
        }
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int button, long time) {
        if (draggingBar) dragBar(mouseY);
        else if (dragSlider != null) setSlider(dragSlider, mouseX);
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        super.func_146286_b(mouseX, mouseY, state);
        draggingBar = false; dragSlider = null;
    }

    private void setSlider(Item it, int mouseX) {
        float frac = (float) (mouseX - dragColX - 1) / Math.max(1, dragColW - 8);
        frac = frac < 0 ? 0 : frac > 1 ? 1 : frac;
        it.set.accept(it.min + frac * (it.max - it.min));
    }

    private void dragBar(int mouseY) {
        int vh = contentBottom - contentTop;
        float frac = (float) (mouseY - contentTop) / Math.max(1, vh);
        scroll = (int) (frac * maxScroll());
        clampScroll();
    }

    @Override
    public void func_146274_d() throws java.io.IOException {
        super.func_146274_d();
        int d = org.lwjgl.input.Mouse.getEventDWheel();
        if (d != 0) { scroll -= (d > 0 ? 24 : -24); clampScroll(); }
    }

    private void clampScroll() {
        if (scroll < 0) scroll = 0;
        int ms = maxScroll(); if (scroll > ms) scroll = ms;
    }

    private boolean inRect(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && my >= y && mx < x + w && my < y + h;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        layout();
        clampScroll();
        title("\u00A7dMCMENU");

        Theme.beginClip(panelX + 2, contentTop - 1, panelW - 4, contentBottom - contentTop + 2);
        for (int ci = 0; ci < 4; ci++) {
            int cx = startX + ci * (colW + colGap);
            int hy = contentTop - scroll;
            if (hy > contentTop - 14 && hy < contentBottom)
                this.field_146289_q.func_175063_a(colTitles[ci], cx + 2, hy, Theme.HEADER);
            int y = contentTop + 14 - scroll;
            for (Item it : cols.get(ci)) {
                if (y + ROW > contentTop && y < contentBottom) {
                    boolean hov = mouseX >= cx && mouseX < cx + colW && mouseY >= y && mouseY < y + ROW - 3
                            && mouseY >= contentTop && mouseY <= contentBottom;
                    if (it.type == TOGGLE) drawToggle(cx, y, colW, it.label, it.state.getAsBoolean(), hov);
                    else if (it.type == SLIDER) drawSlider(cx, y, colW, it, hov);
                    else drawBtn(cx, y, colW, it.label, hov);
                }
                y += ROW;
            }
        }
        Theme.endClip();

        drawScrollbar();
        int cbY = panelY + panelH - 22;
        boolean chov = inRect(mouseX, mouseY, field_146294_l / 2 - 55, cbY, 110, 18);
        drawBtn(field_146294_l / 2 - 55, cbY, 110, "Close", chov);
        // What Enable Cheats and Enchant Held (MAX) did: above and below the panel.
        func_73732_a(field_146289_q, CheatBypass.status, field_146294_l / 2, panelY - 15, 0xFFFFFF);
        func_73732_a(field_146289_q, EnchantAll.status, field_146294_l / 2, panelY + panelH + 7, 0xFFFFFF);

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private void drawToggle(int x, int y, int w, String label, boolean on, boolean hov) {
        int h = 16;
        Theme.gradient(x, y, x + w, y + h, hov ? Theme.BTN_TOP_H : Theme.BTN_TOP, hov ? Theme.BTN_BOTTOM_H : Theme.BTN_BOTTOM);
        Gui.func_73734_a(x, y, x + 3, y + h, on ? 0xFF5FD45F : 0xFFEF5350);
        Theme.outline(x, y, w, h, hov ? Theme.getAccent() : Theme.OUTLINE);
        this.field_146289_q.func_78276_b(label, x + 7, y + (h - 8) / 2, 0xFFFFFFFF);
        String st = on ? "\u00A7aON" : "\u00A7cOFF";
        this.field_146289_q.func_78276_b(st, x + w - this.field_146289_q.func_78256_a(st) - 5, y + (h - 8) / 2, 0xFFFFFF);
    }

    private void drawBtn(int x, int y, int w, String label, boolean hov) {
        int h = 16;
        Theme.gradient(x, y, x + w, y + h, hov ? Theme.BTN_TOP_H : Theme.BTN_TOP, hov ? Theme.BTN_BOTTOM_H : Theme.BTN_BOTTOM);
        Gui.func_73734_a(x, y, x + 2, y + h, hov ? Theme.getAccent() : Theme.ACCENT_DIM);
        Theme.outline(x, y, w, h, hov ? Theme.getAccent() : Theme.OUTLINE);
        this.func_73732_a(this.field_146289_q, label, x + w / 2 + 1, y + (h - 8) / 2, hov ? 0xFFFFFF : Theme.TEXT_DIM);
    }

    private void drawSlider(int x, int y, int w, Item it, boolean hov) {
        int h = 16;
        double val = it.get.getAsDouble();
        float frac = (float) ((val - it.min) / (it.max - it.min));
        frac = frac < 0 ? 0 : frac > 1 ? 1 : frac;
        Theme.gradient(x, y, x + w, y + h, Theme.BTN_BOTTOM, Theme.OUTLINE);
        int knobX = x + (int) (frac * (w - 8));
        Gui.func_73734_a(knobX, y, knobX + 8, y + h, hov ? Theme.getAccent() : Theme.ACCENT_DIM);
        Theme.outline(x, y, w, h, hov ? Theme.getAccent() : Theme.OUTLINE);
        String txt = it.label + ": " + String.format("%.1fx", val);
        this.func_73732_a(this.field_146289_q, txt, x + w / 2, y + (h - 8) / 2, 0xFFFFFF);
    }

    private void drawScrollbar() {
        int ms = maxScroll();
        if (ms <= 0) return;
        int barX = panelX + panelW - 8;
        int vh = contentBottom - contentTop;
        // Track.
        Gui.func_73734_a(barX, contentTop, barX + 5, contentBottom, 0x55000000);
        // Thumb.
        int th = Math.max(18, (int) ((long) vh * vh / (vh + ms)));
        int ty = contentTop + (int) ((long) (vh - th) * scroll / ms);
        Gui.func_73734_a(barX, ty, barX + 5, ty + th, Theme.getAccent());
    }
}

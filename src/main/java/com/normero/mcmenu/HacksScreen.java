package com.normero.mcmenu;

import java.io.IOException;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Mouse;

/** Every cheat with an ON/OFF indicator, 3 columns. */
public class HacksScreen extends MenuBase {

    // Feature names shown in the grid
    private static final String[] CHEATS = {
"AimAssist","AimBot","AirMove","AirPlace","AirWalk","Anchor",
"AntiAFK","AntiAim","AntiBlind","AntiBookBan","AntiBot",
"AntiCactus","AntiChunkBan","AntiContainer","AntiCrash",
"AntiDebuff","AntiDesync","AntiEffects","AntiExplosion",
"AntiFall","AntiFire","AntiFog","AntiGhostBlock","AntiHunger",
"AntiInteract","AntiKnockback","AntiLagMachine","AntiLevitation",
"AntiMiningFatigue","AntiOverlay","AntiPacketKick","AntiPiston",
"AntiPowderSnow","AntiPush","AntiSlow","AntiSpam","AntiTrap",
"AntiVoid","ArmorESP","ArmorHUD","ArrowESP","ArrowPredict",
"AutoAnvil","AutoArmor","AutoAttack","AutoBed","AutoBreed",
"AutoBuild","AutoChop","AutoConcrete","AutoCraft","AutoCrystal",
"AutoDisconnect","AutoDrop","AutoDuel","AutoEat","AutoEnchant",
"AutoExcavate","AutoFarm","AutoFish","AutoGapple","AutoHarvester",
"AutoJump","AutoLava","AutoLeave","AutoLog","AutoMend",
"AutoMessage","AutoMine","AutoMount","AutoNametag","AutoPearl",
"AutoPearling","AutoPilot","AutoPotion","AutoReconnect","AutoRefill",
"AutoRespawn","AutoSell","AutoSign","AutoSoup","AutoSprint",
"AutoSteal","AutoSwim","AutoTool","AutoTotem","AutoTrap",
"AutoWalk","AutoWeapon","BackTrack","Baritone","BeaconESP",
"BedAura","BedBreaker","Blink","BlockESP","BlockFly",
"BlockHighlight","BoatFly","BoatPhase","BowAimbot","Brightness",
"BunnyHop","Camera","CaveFinder","Chams","ChestESP",
"ChestStealer","ChorusExploit","ColorSigns","CrystalAura",
"EntityFinder","FakeLag","FakePlayer","FastBreak","FastEat",
"FastLadder","FastPlace","Flight","Freecam","FullBright",
"GhostHand","Glide","GodMode","HandFix","HealthTags",
"HighJump","Hitboxes","Hologram","InstantMine","InventoryCleaner",
"InventoryManager","InvMove","InvWalk","ItemESP","Jesus",
"Jetpack","KillAura","KnockbackControl","LadderJump","LagBackCheck",
"LegitAura","LightMap","LongJump","LogoutESP","LogoutSpot",
"MacroManager","MiddleClickFriend","MineESP","MobESP",
"MotionBlur","MurderMystery","NameProtect","NameTags",
"NewChunks","NoBreakDelay","NoClip","NoFall","NoFallDamage",
"NoFire","NoFog","NoGlitchBlocks","NoHurtCam","NoJumpDelay",
"NoMiningTrace","NoOverlay","NoPush","NoRender","NoSlow",
"NoSwing","NoWeather","Nuker","Offhand","OreESP",
"PacketFly","PacketMine","Panic","Parkour","ParkourJump",
"Pathfinder","PearlPredict","Phase","PingSpoof","PlayerESP",
"PortalGodMode","PotionSaver","Projectiles","QuickArmor",
"QuickCraft","QuickMine","Radar","Reach","Regen",
"ReverseStep","RotationLock","SafeWalk","Scaffold","Search",
"SelfFill","SelfTrap","ShaderESP","ShieldBreaker","SilentMine",
"SilentSneak","SkeletonESP","Sneak","Speed","SpeedMine",
"Spider","Sprint","Step","StorageESP","Surround",
"TabGUI","TargetESP","Teleport","Timer","TNTAura",
"ToolSaver","Tower","Tracers","Trail","Trajectories",
"TriggerBot","TrueSight","Twerk","UHCFinder","UnfocusedCPU",
"VanillaSpoof","Velocity","ViewClip","WallHack","WaterWalk",
"Waypoints","WeatherChange","WebAura","WebLeave","XCarry",
"XRay","YawLock","Zoom","AutoClicker","AutoFeed",
"AutoHeal","AutoParkour","AutoPot","BedESP","BlockReach",
"BowSpam","BreakESP","ChatFilter","ChestFinder","ClickTP",
"Criticals","DamageTilt","Derp","Disabler","Dolphin",
"EagleSpeed","EntityControl","EntitySpeed","FastLadderX",
"FreecamX","GhostBlock2","Headless","HitBoxes","LiquidWalk",
"MatrixBypass","MoreCarry","NoRotate","OldAnimations",
"RefillX","RenderESP","SprintX","StepX","SuperKnockback",
"TargetHUD","TickBase","TimeChanger","VelocityX","WaterSpeed",
"ZoomX","AntiKnockbackX","AntiVelocity","AutoRod","AutoWebTrap",
"BlinkX","CameraNoClip","ClickAura","CrystalOptimize",
"EntityESP2","FastEatX","FastUse","GhostHand","GlideX",
"GodModeX","HoverX","InvManage","JesusX","KeepSprint",
"LagRange","MacroX","MurderAura","NoRender2","PacketMineX",
"PhaseX","PortalGodX","QuickDrop","SafeWalkX"
    };

    private static final int ROW = 19, COLS = 3, COL_GAP = 8;
    private static final int ID_BACK2 = 1, ID_PANIC = 2;

    private int scroll = 0, contentTop, contentLeft, contentRight, contentBottom;
    private int colW;
    private boolean draggingBar = false;

    public HacksScreen(GuiScreen parent) { super(parent); }

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        int by = this.field_146295_m - 22, bw = 150;
        this.field_146292_n.add(new ModButton(ID_BACK2, this.field_146294_l / 2 - bw - 6, by, bw, 18, "\u00A77< Back"));
        this.field_146292_n.add(new ModButton(ID_PANIC, this.field_146294_l / 2 + 6, by, bw, 18, "PANIC: ALL OFF"));
    }

    private int rowsTotal() { return (CHEATS.length + COLS - 1) / COLS; }
    private int maxScroll() { return Math.max(0, rowsTotal() * ROW - (contentBottom - contentTop)); }

    private void layout() {
        contentLeft   = panelX + 8;
        contentRight  = panelX + panelW - 10;
        contentTop    = panelY + 40;
        contentBottom = panelY + panelH - 6;
        colW = (contentRight - contentLeft - COL_GAP * (COLS - 1)) / COLS;
    }

    // ---- live state
    private boolean isOn(String n) {
        if (n.equals("Flight")) return ClientState.fly;
        if (n.equals("NoClip")) return ClientState.noclip;
        if (n.equals("NoFall") || n.equals("NoFallDamage")) return ClientState.nofall;
        if (n.equals("Spider")) return ClientState.spider;
        if (n.equals("Sprint") || n.equals("AutoSprint")) return ClientState.autoSprint;
        if (n.equals("Jesus") || n.equals("WaterWalk")) return ClientState.jesus;
        if (n.equals("KillAura") || n.equals("LegitAura")) return ClientState.killAura;
        if (n.equals("AutoEat") || n.equals("FastEat")) return ClientState.autoEat;
        if (n.equals("FullBright") || n.equals("Brightness") || n.equals("LightMap")) return ClientState.fullbright;
        if (n.equals("XRay") || n.equals("OreESP")) return ClientState.xray;
        if (n.equals("PlayerESP")) return ClientState.espPlayers;
        if (n.equals("MobESP")) return ClientState.espMobs;
        if (n.equals("ItemESP")) return ClientState.espItems;
        if (n.equals("Tracers")) return ClientState.espTracers;
        return ClientState.get(flag(n));
    }

    /** The ids the hacks read for the rows shown under another name. */
    private static String flag(String n) {
        if (n.equals("BunnyHop")) return "bhop";
        if (n.equals("HighJump") || n.equals("Zoom") || n.equals("NoFog") || n.equals("AutoWalk") || n.equals("FastLadder") || n.equals("AutoAttack")) return n.toLowerCase();
        return n;
    }

    private void toggle(String n) {
        if (n.equals("Flight")) { ClientState.fly = !ClientState.fly; return; }
        if (n.equals("NoClip")) { ClientState.noclip = !ClientState.noclip; return; }
        if (n.equals("NoFall") || n.equals("NoFallDamage")) { ClientState.nofall = !ClientState.nofall; return; }
        if (n.equals("Spider")) { ClientState.spider = !ClientState.spider; return; }
        if (n.equals("Sprint") || n.equals("AutoSprint")) { ClientState.autoSprint = !ClientState.autoSprint; return; }
        if (n.equals("Jesus") || n.equals("WaterWalk")) { ClientState.jesus = !ClientState.jesus; return; }
        if (n.equals("KillAura") || n.equals("LegitAura")) { ClientState.killAura = !ClientState.killAura; return; }
        if (n.equals("AutoEat") || n.equals("FastEat")) { ClientState.autoEat = !ClientState.autoEat; return; }
        if (n.equals("FullBright") || n.equals("Brightness") || n.equals("LightMap")) { ClientState.fullbright = !ClientState.fullbright; return; }
        if (n.equals("XRay") || n.equals("OreESP")) { ClientState.xray = !ClientState.xray; return; }
        if (n.equals("PlayerESP")) { ClientState.espPlayers = !ClientState.espPlayers; return; }
        if (n.equals("MobESP")) { ClientState.espMobs = !ClientState.espMobs; return; }
        if (n.equals("ItemESP")) { ClientState.espItems = !ClientState.espItems; return; }
        if (n.equals("Tracers")) { ClientState.espTracers = !ClientState.espTracers; return; }
        ClientState.toggle(flag(n));
    }

    @Override
    protected void func_146284_a(GuiButton b) throws IOException {
        if (b.field_146127_k == ID_BACK2) { this.field_146297_k.func_147108_a(parent); return; }
        if (b.field_146127_k == ID_PANIC) { ClientState.panic(); return; }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        layout();
        int barX = panelX + panelW - 6;
        if (mouseButton == 0 && mouseX >= barX - 1 && mouseX <= barX + 6 && mouseY >= contentTop && mouseY <= contentBottom) {
            draggingBar = true; dragBar(mouseY); return;
        }
        if (mouseButton != 0 || mouseY < contentTop || mouseY > contentBottom) return;
        int h = 16;
        for (int i = 0; i < CHEATS.length; i++) {
            int col = i % COLS, row = i / COLS;
            int x = contentLeft + col * (colW + COL_GAP);
            int y = contentTop + row * ROW - scroll;
            if (y < contentTop || y + h > contentBottom) continue;
            if (mouseX >= x && mouseX < x + colW && mouseY >= y && mouseY < y + h) { toggle(CHEATS[i]); return; }
        }
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int button, long time) {
        if (draggingBar) dragBar(mouseY);
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        super.func_146286_b(mouseX, mouseY, state);
        draggingBar = false;
    }

    private void dragBar(int mouseY) {
        int vh = contentBottom - contentTop;
        float frac = (float)(mouseY - contentTop) / Math.max(1, vh);
        scroll = (int)(frac * maxScroll()); clamp();
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int d = Mouse.getEventDWheel();
        if (d != 0) { scroll -= (d > 0 ? ROW * 2 : -ROW * 2); clamp(); }
    }

    private void clamp() { if (scroll < 0) scroll = 0; int m = maxScroll(); if (scroll > m) scroll = m; }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        layout(); clamp();
        title("Hacks Menu");

        int btnH = 16;
        for (int i = 0; i < CHEATS.length; i++) {
            int col = i % COLS, row = i / COLS;
            int x = contentLeft + col * (colW + COL_GAP);
            int y = contentTop + row * ROW - scroll;
            if (y < contentTop || y + btnH > contentBottom) continue;
            String name = CHEATS[i];
            boolean hov = mouseX >= x && mouseX < x + colW && mouseY >= y && mouseY < y + btnH
                          && mouseY >= contentTop && mouseY <= contentBottom;
            drawToggle(x, y, colW, name, isOn(name), hov);
        }
        drawVScrollbar();
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private void drawToggle(int x, int y, int w, String label, boolean on, boolean hov) {
        int h = 16;
        Theme.gradient(x, y, x + w, y + h, hov ? Theme.BTN_TOP_H : Theme.BTN_TOP, hov ? Theme.BTN_BOTTOM_H : Theme.BTN_BOTTOM);
        Gui.func_73734_a(x, y, x + 3, y + h, on ? 0xFF5FD45F : 0xFFEF5350);
        Theme.outline(x, y, w, h, hov ? Theme.getAccent() : Theme.OUTLINE);
        String nm = label.length() > 16 ? label.substring(0, 15) : label;
        this.field_146289_q.func_78276_b(nm, x + 7, y + (h - 8) / 2, 0xFFFFFFFF);
        String st = on ? "\u00A7aON" : "\u00A7cOFF";
        this.field_146289_q.func_78276_b(st, x + w - this.field_146289_q.func_78256_a(st) - 5, y + (h - 8) / 2, 0xFFFFFF);
    }

    private void drawVScrollbar() {
        int m = maxScroll(); if (m <= 0) return;
        int barX = panelX + panelW - 6, vh = contentBottom - contentTop;
        Gui.func_73734_a(barX, contentTop, barX + 4, contentBottom, 0x55000000);
        int th = Math.max(18, (int)((long) vh * vh / (vh + m)));
        int ty = contentTop + (int)((long)(vh - th) * scroll / m);
        Gui.func_73734_a(barX, ty, barX + 4, ty + th, Theme.getAccent());
    }
}

/*
 * Drives client-side toggles kept in ClientState from a set of key bindings and Forge event
 * listeners. Each client tick drains queued key presses into toggles or commands, then changes the
 * local player's motion and settings, runs the kill-aura, auto-eat and block-scan routines in that
 * order, and sends commands through Nav. The block scan fills three mark lists that onRenderWorld
 * later draws as boxes, along with entity outlines and tracer lines. Other listeners act on the
 * integrated server, on crafting, on damage and living updates while "truegod" is set, and on GUI
 * drawing for an open animation. register must run once before any tick, because the static
 * bindings stay null until then.
 */
package com.normero.mcmenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockOre;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * register creates a single instance, so the instance fields below carry state between ticks and
 * between the paired Pre and Post draw events.
 */
public class CheatHandler {

    // ---- keybinds ----
    private static final String CAT = "MCMENU";
    /**
     * Every binding stays null until register runs, and onClientTick dereferences each one without
     * a check.
     */
    public static KeyBinding openKey, rlcraftKey, mapKey, xrayKey, flyKey, auraKey, fullbrightKey, hudKey, noclipKey,
            nofallKey, sprintKey, jesusKey, spiderKey, espKey, autoEatKey,
            keepKey, thirstKey, healKey, godKey, trueGodKey;

    /**
     * Theme and ore settings load before any binding is made. A key of 0 leaves a binding
     * unassigned until the player sets one. Calling register twice would register a second set of
     * listener instances, so every handler would fire twice.
     */
    public static void register() {
        Theme.reload();
        XRayOres.load();
        openKey = bind("key.mcmenu.open", Keyboard.KEY_RSHIFT);
        rlcraftKey = bind("key.mcmenu.rlcraft", 0);
        mapKey = bind("key.mcmenu.map", 0);
        xrayKey = bind("key.mcmenu.xray", Keyboard.KEY_X);
        flyKey = bind("key.mcmenu.fly", Keyboard.KEY_V);
        auraKey = bind("key.mcmenu.aura", Keyboard.KEY_R);
        fullbrightKey = bind("key.mcmenu.fullbright", Keyboard.KEY_H);
        hudKey = bind("key.mcmenu.hud", Keyboard.KEY_J);
        noclipKey = bind("key.mcmenu.noclip", Keyboard.KEY_N);
        nofallKey = bind("key.mcmenu.nofall", 0);
        sprintKey = bind("key.mcmenu.sprint", 0);
        jesusKey = bind("key.mcmenu.jesus", 0);
        spiderKey = bind("key.mcmenu.spider", 0);
        espKey = bind("key.mcmenu.esp", 0);
        autoEatKey = bind("key.mcmenu.autoeat", 0);
        keepKey = bind("key.mcmenu.keep", Keyboard.KEY_K);
        thirstKey = bind("key.mcmenu.thirst", 0);
        healKey = bind("key.mcmenu.heal", 0);
        godKey = bind("key.mcmenu.god", 0);
        trueGodKey = bind("key.mcmenu.truegod", Keyboard.KEY_G);
        MinecraftForge.EVENT_BUS.register(new CheatHandler());
        MinecraftForge.EVENT_BUS.register(new MemeOverlay());
        MinecraftForge.EVENT_BUS.register(new ChunkMapper());
        MinecraftForge.EVENT_BUS.register(new VeinMiner());
    }

    /**
     * Creates each binding under the shared CAT category and registers it with ClientRegistry
     * before returning it.
     */
    private static KeyBinding bind(String desc, int key) {
        KeyBinding kb = new KeyBinding(desc, key, CAT);
        ClientRegistry.registerKeyBinding(kb);
        return kb;
    }

    // ---- X-ray marks ----
    private final List<int[]> oreMarks = new ArrayList<int[]>();
    /**
     * Each mark is {x, y, z, colourIndex}. Only oreMarks fills the fourth slot; chest and spawner
     * marks always store 0 there.
     */
    private final List<int[]> chestMarks = new ArrayList<int[]>();
    private final List<int[]> spawnerMarks = new ArrayList<int[]>();
    /**
     * Ticks left before the next block scan. A scan sets it to 40, and it starts at 0, so the
     * first tick with xray on always scans.
     */
    private int scanCooldown = 0;
    /**
     * Block position of the last scan, compared per axis with the current position to force an
     * early rescan.
     */
    private int lastScanX = Integer.MIN_VALUE, lastScanY, lastScanZ;
    /**
     * Ticks left before kill aura may attack again.
     */
    private int auraCooldown = 0;
    private boolean eating = false;
    /**
     * Hotbar index that was selected before auto eat switched slots, or -1 when none is saved.
     */
    private int eatPrevSlot = -1;
    /**
     * Countdown to the next pair of survival commands, reset to 100 each time they are sent.
     */
    private int survivalTick = 0;

    /**
     * Last tick's noclip state, so the switch-off branch runs exactly once.
     */
    private boolean noclipWasOn = false;
    /**
     * Counts ticks while noclip is on, to space out server re-sends. It is never reset, so its
     * phase carries over between noclip sessions.
     */
    private int noclipReassert = 0;
    /**
     * Maps a key code to whether autoHold is pressing it. Because it is keyed by code, two
     * bindings on one code share an entry.
     */
    private final Map<Integer, Boolean> heldKeys = new HashMap<Integer, Boolean>();
    /**
     * NaN means zoom has saved nothing; any other value is the FOV in place before zoom began.
     */
    private float savedFov = Float.NaN;
    /**
     * Jump key state from the previous tick, used to detect a fresh press for air jumps.
     */
    private boolean prevJump = false;
    /**
     * Air jumps spent since the player last had field_70122_E set.
     */
    private int airJumpsUsed = 0;

    /**
     * Only the END phase is handled, so every change here is applied after that tick's normal
     * client update.
     */
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        // Runs before the player and world check, so audio keeps advancing with no world loaded.
        LocalAudioPlayer.get().pollAndAdvance();

        // Keybind toggles (open GUI)
        while (openKey.func_151468_f()) if (canOpen(mc)) mc.func_147108_a(new MenuScreen());
        // Each binding is drained with while, so every press queued since the last tick is
        // consumed. For plain toggles an even number of queued presses cancels out. Screen keys
        // consume their presses even when canOpen refuses.
        while (rlcraftKey.func_151468_f()) if (canOpen(mc)) { CheatBypass.enable(); mc.func_147108_a(new RLCraftScreen(null)); }
        while (mapKey.func_151468_f()) if (canOpen(mc)) mc.func_147108_a(new MapScreen(null));
        // Both ticks run before the player and world check below, so they run even with no world
        // loaded.
        ReachAttr.tick(mc);
        SchematicPaste.tick();
        while (xrayKey.func_151468_f()) ClientState.xray = !ClientState.xray;
        while (flyKey.func_151468_f()) ClientState.fly = !ClientState.fly;
        while (auraKey.func_151468_f()) ClientState.killAura = !ClientState.killAura;
        while (fullbrightKey.func_151468_f()) ClientState.fullbright = !ClientState.fullbright;
        while (hudKey.func_151468_f()) ClientState.coordsHud = !ClientState.coordsHud;
        while (trueGodKey.func_151468_f()) ClientState.toggle("truegod");
        while (noclipKey.func_151468_f()) ClientState.noclip = !ClientState.noclip;
        while (nofallKey.func_151468_f()) ClientState.nofall = !ClientState.nofall;
        while (sprintKey.func_151468_f()) ClientState.autoSprint = !ClientState.autoSprint;
        while (jesusKey.func_151468_f()) ClientState.jesus = !ClientState.jesus;
        while (spiderKey.func_151468_f()) ClientState.spider = !ClientState.spider;
        while (autoEatKey.func_151468_f()) ClientState.autoEat = !ClientState.autoEat;
        // One key drives three flags. If any of them is on, all three turn off; only when all are
        // off do all turn on. For example, mobs on and players off gives on = false, so all three
        // end off. espTracers is untouched.
        while (espKey.func_151468_f()) {
            boolean on = !(ClientState.espMobs || ClientState.espPlayers || ClientState.espItems);
            ClientState.espMobs = on; ClientState.espPlayers = on; ClientState.espItems = on;
        }
        while (keepKey.func_151468_f()) {
            // Command feedback is switched off when autoSurvival starts, so the commands it
            // repeats every 100 ticks print no chat feedback. It is switched back on when
            // autoSurvival stops.
            ClientState.autoSurvival = !ClientState.autoSurvival;
            if (ClientState.autoSurvival) { CheatBypass.enable(); Nav.cmd("gamerule sendCommandFeedback false"); } else Nav.cmd("gamerule sendCommandFeedback true");
        }
        while (thirstKey.func_151468_f()) if (mc.field_71439_g != null) { CheatBypass.enable();
            // These command keys act only while a player exists, and CheatBypass.enable is always
            // called before the batch is sent.
            Nav.cmd("simpledifficulty setThirst 20 20"); Nav.cmd("simpledifficulty setTemperature 0"); }
        while (healKey.func_151468_f()) if (mc.field_71439_g != null) { CheatBypass.enable(); Nav.cmd("effect @p minecraft:instant_health 1 20 true"); }
        while (godKey.func_151468_f()) if (mc.field_71439_g != null) { CheatBypass.enable();
            Nav.cmd("effect @p minecraft:resistance 1000000 4 true");
            Nav.cmd("effect @p minecraft:fire_resistance 1000000 0 true"); }

        // Everything below needs both player and world. The toggles above still change ClientState
        // when neither is loaded.
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;
        EntityPlayerSP p = mc.field_71439_g;

        // Gamma / fullbright
        if (ClientState.fullbright) {
            // savedGamma doubles as a flag, with NaN meaning nothing is saved. The user's value is
            // stored once, then overwritten with 100 every tick while fullbright is on. Turning
            // fullbright off restores that value once and clears the flag.
            if (Float.isNaN(ClientState.savedGamma)) ClientState.savedGamma = mc.field_71474_y.field_74333_Y;
            mc.field_71474_y.field_74333_Y = 100.0F;
        } else if (!Float.isNaN(ClientState.savedGamma)) {
            mc.field_71474_y.field_74333_Y = ClientState.savedGamma; ClientState.savedGamma = Float.NaN;
        }

        // Fly
        if (ClientState.fly) {
            // Only a player whose field_75098_d is false is touched. While fly is on,
            // field_75101_c is set every tick. Once fly is off, both flags are cleared, but only
            // while field_75101_c is still set, so this happens once.
            if (!p.field_71075_bZ.field_75098_d) p.field_71075_bZ.field_75101_c = true;
        } else if (!p.field_71075_bZ.field_75098_d && p.field_71075_bZ.field_75101_c) {
            p.field_71075_bZ.field_75101_c = false; p.field_71075_bZ.field_75100_b = false;
        }

        // No Fall
        if (ClientState.nofall) p.field_70143_R = 0F;

        // Spider
        if (ClientState.spider && p.field_70123_F) {
            // field_70181_x is set, not added to, every tick that field_70123_F holds. The value
            // is Climb Speed, default 0.2, and fall distance is zeroed as no fall does.
            p.field_70181_x = ClientState.getF("Climb Speed", 0.2F);
            p.field_70143_R = 0F;
        }
        // Bhop
        if (ClientState.get("bhop") && p.field_70122_E && !p.func_70090_H() && !p.func_70093_af()
                && (p.field_191988_bg != 0 || p.field_70702_br != 0)) {
            // The value is 0.42 scaled by Hop Power, so Hop Power 1.5 gives 0.63. It applies only
            // on ground, out of water, not sneaking, and with some movement input.
            p.field_70181_x = 0.42 * ClientState.getF("Hop Power", 1.0F);
        }
        // Auto Sprint
        if (ClientState.autoSprint && p.field_191988_bg > 0 && !p.func_70093_af()) p.func_70031_b(true);
        // Jesus / water-walk
        if (ClientState.jesus && p.func_70090_H() && !mc.field_71474_y.field_74314_A.func_151470_d()) {
            // A downward value is first clamped to 0 and then raised by 0.08 each tick. So -0.3
            // becomes 0.08, and three more ticks give 0.32 while jump stays released.
            if (p.field_70181_x < 0) p.field_70181_x = 0;
            p.field_70181_x += 0.08;
        }

        // NoClip
        if (ClientState.noclip) {
            // These are reapplied every tick while noclip is on, not only on the first tick.
            p.field_70145_X = true; p.field_70122_E = false;
            p.field_71075_bZ.field_75100_b = true; p.field_71075_bZ.field_75101_c = true;
            p.field_70143_R = 0F;
            // On the first tick the short-circuit skips the increment and sends at once. The next
            // tick sees 0 and sends again, then sends follow whenever the counter reaches a
            // multiple of 20.
            if (!noclipWasOn || (noclipReassert++ % 20 == 0)) CheatBypass.setServerNoClip(true);
            noclipWasOn = true;
        } else if (noclipWasOn) {
            // Clears field_75100_b only when fly is off. field_75101_c is left for the fly block,
            // which clears it on the next tick.
            p.field_70145_X = false;
            if (!ClientState.fly) p.field_71075_bZ.field_75100_b = false;
            CheatBypass.setServerNoClip(false);
            noclipWasOn = false;
        }

        // Ground speed boost
        if (ClientState.speed > 1.0F && p.field_70122_E && (p.field_191988_bg != 0 || p.field_70702_br != 0)) {
            // Each tick on ground with movement input, both horizontal components are scaled by 1
            // + (speed - 1) * 0.18. Speed 2 gives 1.18.
            double mul = ClientState.speed;
            p.field_70159_w *= 1.0 + (mul - 1.0) * 0.18;
            p.field_70179_y *= 1.0 + (mul - 1.0) * 0.18;
        }
        // Sprint boost
        if (ClientState.get("sprintboost") && p.func_70051_ag() && p.field_70122_E
                && (p.field_191988_bg != 0 || p.field_70702_br != 0)) {
            // Uses the same scheme with factor 0.15. The default Sprint Boost of 1.3 gives 1.045
            // per tick.
            double b = ClientState.getF("Sprint Boost", 1.3F);
            p.field_70159_w *= 1.0 + (b - 1.0) * 0.15;
            p.field_70179_y *= 1.0 + (b - 1.0) * 0.15;
        }

        // ---- Auto-held keys and movement tweaks ----
        autoHold(mc, ClientState.get("autowalk"), mc.field_71474_y.field_74351_w);
        // Each feature is tied to one binding's key code; see autoHold for the press and release
        // rules.
        autoHold(mc, ClientState.get("autosneak"), mc.field_71474_y.field_74311_E);
        autoHold(mc, ClientState.get("autoattack"), mc.field_71474_y.field_74312_F);
        autoHold(mc, ClientState.get("autouse"), mc.field_71474_y.field_74313_G);
        // Step height is Step Height but never below 0.6, so 0.5 still gives 0.6. With autostep
        // off it is forced back to 0.6 every tick.
        p.field_70138_W = ClientState.get("autostep") ? Math.max(0.6F, ClientState.getF("Step Height", 1.0F)) : 0.6F;
        if (ClientState.get("highjump") && p.field_70122_E && mc.field_71474_y.field_74314_A.func_151470_d() && !p.func_70090_H()) {
            // Replaces rather than adds, every tick jump is held on ground, using Jump Height with
            // a default of 1.0.
            p.field_70181_x = ClientState.getF("Jump Height", 1.0F);
        }
        if (ClientState.get("slowfall") && !p.field_71075_bZ.field_75100_b && !ClientState.noclip && p.field_70181_x < 0) {
            // The downward speed keeps a share equal to 1 - min(0.95, pct / 100 * 0.9). The
            // default 60 gives 0.54, so 46% remains, and 100 leaves 10%. The 0.95 cap only binds
            // above about 105.6.
            p.field_70181_x *= (1.0 - Math.min(0.95F, ClientState.getF("Fall Slow %", 60.0F) / 100.0F * 0.9F));
            p.field_70143_R = 0F;
        }
        float flySpd = ClientState.getF("Fly Speed", 1.0F);
        // Uses 0.05 times Fly Speed, floored at 0.2, so 1.0 gives 0.05 and 0.1 gives 0.01.
        // Otherwise it resets to 0.05, but only when field_75098_d is false.
        if (ClientState.fly || ClientState.noclip) p.field_71075_bZ.func_75092_a(0.05F * Math.max(0.2F, flySpd));
        else if (!p.field_71075_bZ.field_75098_d) p.field_71075_bZ.func_75092_a(0.05F);
        // Zoom
        if (ClientState.get("zoom")) {
            if (Float.isNaN(savedFov)) savedFov = mc.field_71474_y.field_74334_X;
            // Always divides the FOV saved once, so the effect never compounds. 70 at Zoom Level 3
            // gives about 23.3, and levels below 1.2 count as 1.2.
            mc.field_71474_y.field_74334_X = savedFov / Math.max(1.2F, ClientState.getF("Zoom Level", 3.0F));
        } else if (!Float.isNaN(savedFov)) { mc.field_71474_y.field_74334_X = savedFov; savedFov = Float.NaN; }
        // Air Jump
        boolean jumpDown = mc.field_71474_y.field_74314_A.func_151470_d();
        if (ClientState.get("airjump")) {
            // The count resets on ground. A mid-air jump needs a fresh press (down now, up last
            // tick) and fewer uses than Air Jumps, truncated, so 1.9 allows one.
            if (p.field_70122_E) airJumpsUsed = 0;
            else if (jumpDown && !prevJump && airJumpsUsed < (int) ClientState.getF("Air Jumps", 1.0F)) {
                p.field_70181_x = 0.42; airJumpsUsed++;
            }
        }
        // Updated even when airjump is off, so enabling it mid-air with jump held does not fire
        // until the key is pressed again.
        prevJump = jumpDown;
        // Fast ladder
        if (ClientState.get("fastladder") && p.func_70617_f_() && (jumpDown || p.field_191988_bg > 0)) {
            // On a ladder, field_70181_x is set to Ladder Speed, default 0.3, while jump or
            // forward input is held.
            p.field_70181_x = ClientState.getF("Ladder Speed", 0.3F);
        }

        // These run after every motion change above, and the block scan runs last.
        updateKillAura(mc, p);
        updateAutoEat(mc, p);
        // The pre-decrement fires on the first tick after survivalTick reaches 0 or below, then
        // every 100 ticks while autoSurvival stays on.
        if (ClientState.autoSurvival && --survivalTick <= 0) {
            survivalTick = 100;
            Nav.cmd("simpledifficulty setThirst 20 20");
            Nav.cmd("simpledifficulty setTemperature 0");
        }
        updateXrayScan(mc, p);
    }

    /**
     * Screens open only with no screen already shown and both world and player loaded.
     */
    private boolean canOpen(Minecraft mc) {
        return mc.field_71462_r == null && mc.field_71441_e != null && mc.field_71439_g != null;
    }

    /** Force-hold a key while active; releases once when a feature turns off. */
    private void autoHold(Minecraft mc, boolean cond, KeyBinding kb) {
        // While cond holds and no screen is open, the key is pressed every tick. Otherwise it is
        // released, but only if this method pressed it, so the user's own presses survive a
        // feature turning off. Opening a screen releases a held key.
        int code = kb.func_151463_i();
        boolean held = Boolean.TRUE.equals(heldKeys.get(code));
        if (cond && mc.field_71462_r == null) {
            KeyBinding.func_74510_a(code, true);
            heldKeys.put(code, Boolean.TRUE);
        } else if (held) {
            KeyBinding.func_74510_a(code, false);
            heldKeys.put(code, Boolean.FALSE);
        }
    }

    // ---- Item Magnet (integrated server) ----
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent e) {
        // Runs on the END server tick, and only while magnet is set.
        if (e.phase != TickEvent.Phase.END) return;
        if (!ClientState.get("magnet")) return;
        IntegratedServer server = Minecraft.func_71410_x().func_71401_C();
        // There is no integrated server when playing remotely, so nothing happens then.
        if (server == null) return;
        double range = ClientState.getF("Magnet Range", 6.0F);
        for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {
            List<EntityItem> items =
                    p.field_70170_p.func_72872_a(EntityItem.class,
                            p.func_174813_aQ().func_186662_g(range));
            for (EntityItem it : items) {
                double dx = p.field_70165_t - it.field_70165_t;
                // Items are aimed 0.4 above the player's y.
                double dy = (p.field_70163_u + 0.4) - it.field_70163_u;
                double dz = p.field_70161_v - it.field_70161_v;
                double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                // Items within 0.6 are left alone, as are box-corner items beyond range.
                if (dist < 0.6 || dist > range) continue;
                it.func_174868_q();
                // Dividing by distance gives every pulled item a speed of 0.35 per tick. At
                // distance 5, s is 0.07 and each component is 7% of the offset.
                double s = 0.35 / dist;
                it.field_70159_w = dx * s;
                it.field_70181_x = dy * s;
                it.field_70179_y = dz * s;
                it.field_70133_I = true;
            }
        }
    }

    // ---- No Fog ----
    @SubscribeEvent
    public void onFogDensity(EntityViewRenderEvent.FogDensity e) {
        // The density is set to 0 and the event cancelled in the same step, since cancelling is
        // what makes the set density apply.
        if (ClientState.get("nofog")) {
            e.setDensity(0.0F);
            e.setCanceled(true);
        }
    }

    /** True God: extinguish, keep food and air full, no fall damage, strip bad potion effects. */
    @SubscribeEvent
    public void onPlayerLivingUpdate(LivingEvent.LivingUpdateEvent e) {
        // Applies to every EntityPlayer the event reports, not only the local one.
        if (!(e.getEntityLiving() instanceof EntityPlayer)) return;
        EntityPlayer pl = (EntityPlayer) e.getEntityLiving();
        // Noclip is applied before the truegod check, so it holds even with god mode off.
        if (ClientState.noclip) { pl.field_70145_X = true; pl.field_70143_R = 0F; }
        if (!ClientState.get("truegod")) return;
        pl.func_70066_B();
        pl.field_70143_R = 0F;
        // Any failure while setting food level is swallowed, and the rest of the update still
        // runs.
        try { pl.func_71024_bL().func_75114_a(20); } catch (Throwable ignored) {}
        if (pl.func_70086_ai() < 300) pl.func_70050_g(300);
        // Effects are collected first and removed afterwards, so the effect collection is not
        // changed while it is being iterated.
        List<PotionEffect> bad = new ArrayList<PotionEffect>();
        for (PotionEffect pe : pl.func_70651_bq())
            if (pe.func_188419_a().func_76398_f()) bad.add(pe);
        for (PotionEffect pe : bad) pl.func_184589_d(pe.func_188419_a());
    }

    @SubscribeEvent
    public void onLivingAttack(LivingAttackEvent e) {
        if (!ClientState.get("truegod")) return;
        // While truegod is on, every attack event on any EntityPlayer is cancelled.
        if (e.getEntityLiving() instanceof EntityPlayer) e.setCanceled(true);
    }

    // ---- Free Crafting ----
    @SubscribeEvent
    public void onCrafted(PlayerEvent.ItemCraftedEvent e) {
        if (!ClientState.get("freecraft")) return;
        // Skipped when field_72995_K is set, so the refund happens only on the side where it is
        // false.
        if (e.player == null || e.player.field_70170_p.field_72995_K) return;
        for (int i = 0; i < e.craftMatrix.func_70302_i_(); i++) {
            ItemStack st = e.craftMatrix.func_70301_a(i);
            // Each non-empty ingredient slot returns a one-item copy. Three slots of planks give
            // back three single planks, and whatever does not fit in the inventory is dropped.
            if (st != null && !st.func_190926_b()) {
                ItemStack back = st.func_77946_l();
                back.func_190920_e(1);
                if (!e.player.field_71071_by.func_70441_a(back)) e.player.func_71019_a(back, false);
            }
        }
    }

    // ---- Dupe Mode: right-click a stack to give a real server-side copy ----
    @SubscribeEvent
    public void onGuiMouse(GuiScreenEvent.MouseInputEvent.Pre e) {
        if (!ClientState.get("dupemode")) return;
        if (!(e.getGui() instanceof GuiContainer)) return;
        // Reacts only to button 1 going down, not to its release.
        if (Mouse.getEventButton() != 1 || !Mouse.getEventButtonState()) return;
        final GuiContainer gc = (GuiContainer) e.getGui();
        Slot slot = gc.getSlotUnderMouse();
        if (slot == null || !slot.func_75216_d()) return;
        // The copy is taken at click time, before the server runs the task.
        final ItemStack copy = slot.func_75211_c().func_77946_l();
        final Minecraft mc = Minecraft.func_71410_x();
        final IntegratedServer server = mc.func_71401_C();
        if (server == null || mc.field_71439_g == null) return;
        // Cancelling stops the container screen from handling this click.
        e.setCanceled(true);
        server.func_152344_a(new Runnable() {
            public void run() {
                try {
                    EntityPlayerMP sp
                            = server.func_184103_al().func_177451_a(mc.field_71439_g.func_110124_au());
                    if (sp == null) return;
                    if (!sp.field_71071_by.func_70441_a(copy)) sp.func_71019_a(copy, false);
                    // Both containers get func_75142_b after the insert. Any exception in the task
                    // is swallowed.
                    sp.field_71069_bz.func_75142_b();
                    if (sp.field_71070_bA != null) sp.field_71070_bA.func_75142_b();
                } catch (Throwable ignored) {}
            }
        });
        // The sound plays as soon as the task is scheduled, whether or not the give succeeds.
        Sfx.push();
    }

    // ---- Smooth open/close animation ----
    private static float ease(float t) { return t * t * (3f - 2f * t); }   // smoothstep
    /**
     * Keeps the animation progress within 0..1.
     */
    private static float clamp01(float v) { return v < 0f ? 0f : (v > 1f ? 1f : v); }

    /**
     * Pairs Pre with Post: Post pops the matrix only if Pre pushed it. fxT hands Pre's progress to
     * Post.
     */
    private boolean fxPushed = false;
    private float fxT = 1f;

    @SubscribeEvent
    public void onDrawScreenPre(GuiScreenEvent.DrawScreenEvent.Pre e) {
        // Reset first, so any early return leaves Post with nothing to pop.
        fxPushed = false;
        if (!MenuConfig.get().animations) return;
        if (!(e.getGui() instanceof MenuBase)) return;
        MenuBase m = (MenuBase) e.getGui();
        // Progress runs from 0 to 1 over 200 ms after m.openMs. At 100 ms t is 0.5, ease gives
        // 0.5, scale is 0.965 and slide is 7.
        float t = clamp01((System.currentTimeMillis() - m.openMs) / 200f);
        if (t >= 1f) return;
        fxT = t;
        float s = ease(t);
        int cx = e.getGui().field_146294_l / 2, cy = e.getGui().field_146295_m / 2;
        float scale = 0.93f + 0.07f * s;            // subtle grow from the centre
        float slide = (1f - s) * 14f;               // drift up into place
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(cx, cy + slide, 0f);
        GlStateManager.func_179152_a(scale, scale, 1f);
        // Translating to the centre, scaling and translating back makes the scaling pivot on the
        // screen centre.
        GlStateManager.func_179109_b(-cx, -cy, 0f);
        fxPushed = true;
    }

    @SubscribeEvent
    public void onDrawScreenPost(GuiScreenEvent.DrawScreenEvent.Post e) {
        if (!fxPushed) return;
        // The matrix is popped before the overlay, so the overlay covers the full screen unscaled.
        GlStateManager.func_179121_F();
        // At t = 0.5 the alpha is 85. Shifting it left by 24 puts it in the top byte with zero
        // colour bytes.
        int a = (int) ((1f - fxT) * 170);            // dark overlay fading out as the menu opens
        if (a > 0) Gui.func_73734_a(0, 0, e.getGui().field_146294_l, e.getGui().field_146295_m, a << 24);
        fxPushed = false;
    }

    // ---- Kill Aura ----
    private void updateKillAura(Minecraft mc, EntityPlayerSP p) {
        // The cooldown counts down only while aura is on, and no target search runs while it is
        // above zero.
        if (!ClientState.killAura) return;
        if (auraCooldown > 0) { auraCooldown--; return; }
        // Squared distances avoid a square root. The strict comparison keeps the first entity
        // found on ties.
        double rangeSq = ClientState.killAuraRange * ClientState.killAuraRange;
        EntityLivingBase target = null;
        double best = Double.MAX_VALUE;
        for (Entity ent : mc.field_71441_e.field_72996_f) {
            // Players are never targeted. Non-IMob entities are skipped unless killAuraPassive is
            // set.
            if (ent == p || !(ent instanceof EntityLivingBase) || ent instanceof EntityPlayer) continue;
            EntityLivingBase el = (EntityLivingBase) ent;
            if (!el.func_70089_S() || el.func_110143_aJ() <= 0) continue;
            if (!(el instanceof IMob) && !ClientState.killAuraPassive) continue;
            double d = p.func_70068_e(el);
            if (d <= rangeSq && d < best) { best = d; target = el; }
        }
        if (target != null) {
            mc.field_71442_b.func_78764_a(p, target);
            p.func_184609_a(EnumHand.MAIN_HAND);
            auraCooldown = 5; // attack every 6 ticks
        }
    }

    // ---- Auto Eat: hold use-key with the first hotbar food selected, release when full or that slot runs out ----
    private void updateAutoEat(Minecraft mc, EntityPlayerSP p) {
        // Turning auto eat off ends any eating in progress; stopEat does nothing if not eating.
        if (!ClientState.autoEat) { stopEat(mc, p); return; }
        if (eating) {
            // Eating ends when func_184587_cr is false and either food level has reached 19 or the
            // held item is no longer ItemFood. Otherwise the use key is pressed again every tick.
            if (!p.func_184587_cr() && (p.func_71024_bL().func_75116_a() >= 19
                    || !(p.field_71071_by.func_70448_g().func_77973_b() instanceof ItemFood))) {
                stopEat(mc, p);                           // finished, out of food in this slot, or interrupted
            } else {
                KeyBinding.func_74510_a(mc.field_71474_y.field_74313_G.func_151463_i(), true);
            }
            return;
        }
        // Starts only below the truncated Eat Below threshold. With the default 18 and food at 15,
        // the first food slot, say 3, is saved, selected and used.
        if (p.func_71024_bL().func_75116_a() >= (int) ClientState.getF("Eat Below", 18.0F)) return;
        int slot = findFoodSlot(p);
        if (slot < 0) return;
        eatPrevSlot = p.field_71071_by.field_70461_c;
        p.field_71071_by.field_70461_c = slot;
        eating = true;
        KeyBinding.func_74510_a(mc.field_71474_y.field_74313_G.func_151463_i(), true);
    }

    private void stopEat(Minecraft mc, EntityPlayerSP p) {
        if (!eating) return;
        KeyBinding.func_74510_a(mc.field_71474_y.field_74313_G.func_151463_i(), false);
        // The previous slot is restored only if one was saved and the player is known.
        if (eatPrevSlot >= 0 && p != null) p.field_71071_by.field_70461_c = eatPrevSlot;
        eatPrevSlot = -1;
        eating = false;
    }

    /**
     * Searches only inventory indices 0 to 8, and the lowest index wins.
     */
    private int findFoodSlot(EntityPlayerSP p) {
        for (int i = 0; i < 9; i++) {
            ItemStack st = p.field_71071_by.func_70301_a(i);
            if (!st.func_190926_b() && st.func_77973_b() instanceof ItemFood) return i;
        }
        return -1;
    }

    // ---- X-ray scanner (periodic, radius-limited) ----
    private void updateXrayScan(Minecraft mc, EntityPlayerSP p) {
        // With xray off, the marks are cleared every tick, so nothing is left to draw.
        if (!ClientState.xray) {
            oreMarks.clear(); chestMarks.clear(); spawnerMarks.clear();
            return;
        }
        int px = MathHelper.func_76128_c(p.field_70165_t), py = MathHelper.func_76128_c(p.field_70163_u), pz = MathHelper.func_76128_c(p.field_70161_v);
        // Moving more than 2 blocks on any one axis forces an immediate rescan. A 3-block step
        // rescans, a 2-block step waits for the cooldown.
        boolean moved = Math.abs(px - lastScanX) > 2 || Math.abs(py - lastScanY) > 2 || Math.abs(pz - lastScanZ) > 2;
        if (scanCooldown > 0 && !moved) { scanCooldown--; return; }
        scanCooldown = 40;
        lastScanX = px; lastScanY = py; lastScanZ = pz;
        // Every scan rebuilds all three lists from scratch.
        oreMarks.clear(); chestMarks.clear(); spawnerMarks.clear();

        int r = ClientState.xrayRange;
        // Scans a (2r+1) by (2r+1) column with y clamped to 0..255. At r = 16 in open depth that
        // is 33 * 33 * 33 = 35937 block reads per scan.
        int yMin = Math.max(0, py - r), yMax = Math.min(255, py + r);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = px - r; x <= px + r; x++)
            for (int z = pz - r; z <= pz + r; z++)
                for (int y = yMin; y <= yMax; y++) {
                    pos.func_181079_c(x, y, z);
                    IBlockState state = mc.field_71441_e.func_180495_p(pos);
                    Block bl = state.func_177230_c();
                    // Blocks are checked in order: the Blocks.field_150474_ac match first, then
                    // any BlockChest subclass, then oreColor. Only ores pass through the XRayOres
                    // filter.
                    if (bl == Blocks.field_150350_a) continue;
                    if (bl == Blocks.field_150474_ac) spawnerMarks.add(new int[]{x, y, z, 0});
                    else if (bl instanceof BlockChest) chestMarks.add(new int[]{x, y, z, 0});
                    else {
                        int color = oreColor(bl);
                        if (color >= 0) oreMarks.add(new int[]{x, y, z, color});
                    }
                }
    }

    /** Returns the color-category index for ores, or -1 for "not an ore". */
    private int oreColor(Block bl) {
        // Disabled blocks never get a colour. The listed blocks are matched before the BlockOre
        // and name fallbacks, and index 0 is never returned.
        if (!XRayOres.enabled(bl)) return -1;
        if (bl == Blocks.field_150482_ag) return 1;   // cyan
        if (bl == Blocks.field_150412_bA) return 2;   // green
        if (bl == Blocks.field_150352_o) return 3;    // gold
        if (bl == Blocks.field_150366_p) return 4;    // tan
        if (bl == Blocks.field_150365_q) return 5;    // dark gray
        if (bl == Blocks.field_150450_ax || bl == Blocks.field_150439_ay) return 6; // red
        if (bl == Blocks.field_150369_x) return 7;    // blue
        if (bl == Blocks.field_150449_bY) return 8;   // pale pink
        if (bl instanceof BlockOre) return 9;      // other ores: default tint
        // Fallback: any block whose registry path contains "ore"
        ResourceLocation rn = bl.getRegistryName();
        if (rn != null) {
            String path = rn.func_110623_a();
            // The registry path fallback gives index 9, the same as an unlisted BlockOre.
            if (path.contains("ore") || path.endsWith("_ore")) return 9;
        }
        return -1;
    }

    /**
     * Returns a new array on every call, which is once per ore mark per frame. Index 9 and unknown
     * indexes fall to white.
     */
    private static float[] rgb(int idx) {
        switch (idx) {
            case 1: return new float[]{0.30f, 1.00f, 1.00f};
            case 2: return new float[]{0.20f, 1.00f, 0.40f};
            case 3: return new float[]{1.00f, 0.85f, 0.10f};
            case 4: return new float[]{0.85f, 0.70f, 0.55f};
            case 5: return new float[]{0.40f, 0.40f, 0.40f};
            case 6: return new float[]{1.00f, 0.15f, 0.15f};
            case 7: return new float[]{0.20f, 0.35f, 1.00f};
            case 8: return new float[]{0.9f, 0.6f, 0.5f};
            default: return new float[]{1.00f, 1.00f, 1.00f};
        }
    }

    // ---- Render marks + entity ESP ----
    @SubscribeEvent
    public void onRenderWorld(RenderWorldLastEvent e) {
        boolean anyEsp = ClientState.espMobs || ClientState.espPlayers || ClientState.espItems || ClientState.espTracers;
        boolean anyXray = ClientState.xray && (!oreMarks.isEmpty() || !chestMarks.isEmpty() || !spawnerMarks.isEmpty());
        // Skips all GL work when nothing is enabled or there are no marks to show.
        if (!anyEsp && !anyXray) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null || mc.field_71439_g == null) return;
        RenderManager rm = mc.func_175598_ae();
        // Every vertex below is offset by this camera position.
        double camX = rm.field_78730_l, camY = rm.field_78731_m, camZ = rm.field_78728_n;

        // These state changes are undone in reverse order at the end. An early return between them
        // would leave the state changed.
        GlStateManager.func_179094_E();
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GL11.glLineWidth(1.6f);
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder bb = tess.func_178180_c();

        if (anyXray) {
            // Block marks use a wider line, and ESP goes back to 1.6 afterwards.
            GL11.glLineWidth(2.2f);
            for (int[] m : oreMarks) {
                float[] c = rgb(m[3]); drawBlockBox(bb, tess, m[0], m[1], m[2], camX, camY, camZ, c[0], c[1], c[2]);
            }
            for (int[] m : chestMarks) drawBlockBox(bb, tess, m[0], m[1], m[2], camX, camY, camZ, 1.00f, 0.60f, 0.10f);
            for (int[] m : spawnerMarks) drawBlockBox(bb, tess, m[0], m[1], m[2], camX, camY, camZ, 1.00f, 0.20f, 1.00f);
            GL11.glLineWidth(1.6f);
        }

        if (anyEsp) {
            // Compared with func_70068_e, which is also a squared value.
            float rangeSq = ClientState.espRange * ClientState.espRange;
            for (Entity ent : mc.field_71441_e.field_72996_f) {
                if (ent == mc.field_71439_g) continue;
                if (mc.field_71439_g.func_70068_e(ent) > rangeSq) continue;
                float r, g, b; boolean want;
                // Order matters: players come first, then IMob in red, then other living entities
                // in yellow. Both living cases follow espMobs.
                if (ent instanceof EntityPlayer) { want = ClientState.espPlayers; r = 0.30f; g = 1.00f; b = 0.30f; }
                else if (ent instanceof IMob) { want = ClientState.espMobs; r = 1.00f; g = 0.30f; b = 0.30f; }
                else if (ent instanceof EntityLivingBase) { want = ClientState.espMobs; r = 1.00f; g = 0.85f; b = 0.20f; }
                else if (ent instanceof EntityItem) { want = ClientState.espItems; r = 0.30f; g = 0.80f; b = 1.00f; }
                else continue;
                // A tracer needs only espTracers. With items off but tracers on, an item gets a
                // line and no box.
                boolean tracer = ClientState.espTracers && (ent instanceof EntityLivingBase || ent instanceof EntityItem);
                if (!want && !tracer) continue;
                AxisAlignedBB box = ent.func_174813_aQ();
                if (want) {
                    bb.func_181668_a(1, DefaultVertexFormats.field_181706_f);
                    RenderGlobal.func_189698_a(bb, box.field_72340_a - camX, box.field_72338_b - camY, box.field_72339_c - camZ,
                            box.field_72336_d - camX, box.field_72337_e - camY, box.field_72334_f - camZ, r, g, b, 1f);
                    tess.func_78381_a();
                }
                if (tracer) {
                    // The midpoint of the bounding box, relative to the camera.
                    double ex = (box.field_72340_a + (box.field_72336_d - box.field_72340_a) / 2) - camX;
                    double ey = (box.field_72338_b + (box.field_72337_e - box.field_72338_b) / 2) - camY;
                    double ez = (box.field_72339_c + (box.field_72334_f - box.field_72339_c) / 2) - camZ;
                    bb.func_181668_a(1, DefaultVertexFormats.field_181706_f);
                    // The line starts at the camera origin, raised by func_70047_e() minus 0.2.
                    bb.func_181662_b(0, mc.field_71439_g.func_70047_e() - 0.2, 0).func_181666_a(r, g, b, 1f).func_181675_d();
                    bb.func_181662_b(ex, ey, ez).func_181666_a(r, g, b, 1f).func_181675_d();
                    tess.func_78381_a();
                }
            }
        }

        // Line width is reset to 1.0, not to whatever it was before this method.
        GL11.glLineWidth(1.0f);
        GlStateManager.func_179084_k();
        GlStateManager.func_179126_j();
        GlStateManager.func_179145_e();
        GlStateManager.func_179098_w();
        GlStateManager.func_179121_F();
    }

    private void drawBlockBox(BufferBuilder bb, Tessellator tess, int x, int y, int z,
                              double camX, double camY, double camZ, float r, float g, float b) {
        bb.func_181668_a(1, DefaultVertexFormats.field_181706_f);
        // A unit cube from the block's lower corner, drawn at alpha 0.9.
        RenderGlobal.func_189698_a(bb, x - camX, y - camY, z - camZ, x + 1 - camX, y + 1 - camY, z + 1 - camZ, r, g, b, 0.9f);
        tess.func_78381_a();
    }

    // ---- True-God badge and coords HUD ----
    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Text e) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;
        if (ClientState.get("truegod")) {
            int sw = e.getResolution().func_78326_a();
            // Alternates every 400 ms: even periods use the first prefix, odd periods the second.
            boolean blink = (System.currentTimeMillis() / 400) % 2 == 0;
            String badge = (blink ? "\u00A7e\u00A7l" : "\u00A76\u00A7l") + "[ TRUE GOD ]";
            int bw = mc.field_71466_p.func_78256_a(badge);
            // Centred using the drawn width, at y = 3.
            mc.field_71466_p.func_175063_a(badge, (sw - bw) / 2f, 3f, 0xFFFFFF);
        }
        // The badge above is drawn even when the coords HUD is off.
        if (!ClientState.coordsHud) return;
        int x = MathHelper.func_76128_c(mc.field_71439_g.field_70165_t), y = MathHelper.func_76128_c(mc.field_71439_g.field_70163_u), z = MathHelper.func_76128_c(mc.field_71439_g.field_70161_v);
        String dir = mc.field_71439_g.func_174811_aO().func_176610_l();
        int fps = Minecraft.func_175610_ah();
        String biome = "";
        // Any failure or null name leaves biome empty, and its line is then skipped.
        try {
            ResourceLocation rl = mc.field_71441_e.func_180494_b(new BlockPos(mc.field_71439_g)).getRegistryName();
            if (rl != null) biome = rl.func_110623_a();
        } catch (Throwable ignored) {}
        List<String> lines = new ArrayList<String>();
        lines.add("\u00A7eMCMENU \u00A77RLCraft");
        lines.add("\u00A7fXYZ: \u00A7a" + x + " " + y + " " + z);
        lines.add("\u00A7fFacing: \u00A7b" + dir + "  \u00A7fFPS: \u00A7b" + fps);
        if (biome.length() > 0) lines.add("\u00A7fBiome: \u00A7d" + biome);
        StringBuilder on = new StringBuilder();
        if (ClientState.fly) on.append("Fly ");
        if (ClientState.noclip) on.append("NoClip ");
        if (ClientState.killAura) on.append("Aura ");
        if (ClientState.xray) on.append("X-Ray ");
        if (ClientState.autoEat) on.append("AutoEat ");
        if (ClientState.fullbright) on.append("FB ");
        if (ClientState.get("truegod")) on.append("God ");
        // trim drops the trailing space, and the bracket line appears only when some feature is
        // on.
        if (on.length() > 0) lines.add("\u00A77[" + on.toString().trim() + "]");
        // Lines are drawn from y = 4, 10 pixels apart.
        int yy = 4;
        for (String s : lines) { mc.field_71466_p.func_175063_a(s, 4f, yy, 0xFFFFFF); yy += 10; }
    }
}

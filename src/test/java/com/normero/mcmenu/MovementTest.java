/*
 * Tests the movement modules that act on the client tick, and ClientState.panic. check() runs one
 * case: it turns everything off, ticks once, clears the block at the player's feet and zeroes
 * motion, input and sprint while setting the player on the ground. It then runs the case's setup,
 * ticks once with jump held if the case asks, and evaluates its condition. The panic test turns
 * many modules on, sees their effects, then checks that panic clears the switches while keeping
 * settings, and that the following tick restores gamma, FOV, keys, flight, step height, fly speed
 * and reach.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;

import host.Host;
import net.minecraft.block.Block;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;

/** Movement on the client tick, and ClientState.panic. */
public class MovementTest extends GameTest {
    private EntityPlayerSP p;

    /**
     * Each test starts with every module off and keeps the client player for its checks.
     */
    @Before public void reset() { ClientState.panic(); p = mc.field_71439_g; }

    /**
     * Motion values come out of floating-point arithmetic over a tick, so they are compared within
     * 1e-4.
     */
    private static boolean near(double a, double b) { return Math.abs(a - b) < 1e-4; }
    /**
     * Sets the block at 8 64 8, where the player stands, on the server world, with flags 3.
     */
    private void feet(Block b) { Host.server.func_71218_a(0).func_180501_a(new BlockPos(8, 64, 8), b.func_176223_P(), 3); }

    /** All off and the player standing still; then the setup, one tick (jump held if asked) and the check. */
    private void check(String name, boolean jump, Runnable setup, BooleanSupplier ok) {
        ClientState.panic();
        // Panic leaves slider values untouched (the panic test shows Fly Speed survives it), so
        // floatsLoad(null) is called as well.
        ClientState.floatsLoad(null);
        // Gives the tick after panic a chance to restore the player before the case's own state is
        // set up.
        Host.tick(1);
        feet(Blocks.field_150350_a);
        p.field_70159_w = p.field_70181_x = 0;
        p.field_70122_E = true;
        p.field_70123_F = false;
        p.field_191988_bg = 0;
        p.func_70031_b(false);
        setup.run();
        // Jump is held for exactly the one tick being checked and released right after, so it
        // cannot leak into the next case.
        KeyBinding.func_74510_a(mc.field_71474_y.field_74314_A.func_151463_i(), jump);
        Host.tick(1);
        KeyBinding.func_74510_a(mc.field_71474_y.field_74314_A.func_151463_i(), false);
        assertTrue(name, ok.getAsBoolean());
    }

    @Test
    public void eachMovementHackActsOnThePlayerEachTick() {
        GameSettings gs = mc.field_71474_y;
        check("fly", false, () -> ClientState.fly = true, () -> p.field_71075_bZ.field_75101_c);
        check("no fall", false, () -> { ClientState.nofall = true; p.field_70143_R = 9; }, () -> p.field_70143_R == 0);
        check("spider", false, () -> { ClientState.spider = true; p.field_70123_F = true; }, () -> near(p.field_70181_x, 0.2));
        check("bhop", false, () -> { ClientState.set("bhop", true); p.field_191988_bg = 1; }, () -> near(p.field_70181_x, 0.42));
        check("sprint", false, () -> { ClientState.autoSprint = true; p.field_191988_bg = 1; }, () -> p.func_70051_ag());
        check("jesus", false, () -> { ClientState.jesus = true; feet(Blocks.field_150355_j); p.field_70181_x = -1; }, () -> near(p.field_70181_x, 0.08));
        // The expected values are what one tick leaves with that setup. Changing a boost's factor,
        // or the order in which the tick applies it, changes them.
        check("speed", false, () -> { ClientState.speed = 2; p.field_191988_bg = 1; p.field_70159_w = 1; }, () -> near(p.field_70159_w, 1.18));
        check("sprint boost", false, () -> { ClientState.set("sprintboost", true); p.func_70031_b(true); p.field_191988_bg = 1; p.field_70159_w = 1; },
                () -> near(p.field_70159_w, 1.045));
        // Vanilla step height is 0.6 (the panic test expects it back), so 1 means the player can
        // step up full blocks.
        check("auto step", false, () -> ClientState.set("autostep", true), () -> p.field_70138_W == 1F);
        check("high jump", true, () -> { ClientState.set("highjump", true); ClientState.setF("Jump Height", 1.5F); }, () -> near(p.field_70181_x, 1.5));
        check("slow fall", false, () -> { ClientState.set("slowfall", true); p.field_70181_x = -1; }, () -> near(p.field_70181_x, -0.46));
        // Fly Speed 2 doubles the vanilla fly speed: 0.05 × 2 = 0.1.
        check("fly speed", false, () -> { ClientState.fly = true; ClientState.setF("Fly Speed", 2); }, () -> near(p.field_71075_bZ.func_75093_a(), 0.1));
        // The player is in the air, yet holding jump still gives the vanilla jump velocity of
        // 0.42.
        check("air jump", true, () -> { ClientState.set("airjump", true); p.field_70122_E = false; }, () -> near(p.field_70181_x, 0.42));
        check("fast ladder", false, () -> { ClientState.set("fastladder", true); feet(Blocks.field_150468_ap); p.field_191988_bg = 1; },
                () -> near(p.field_70181_x, 0.3));
        check("key holds", false, () -> { for (String id : new String[] {"autowalk", "autosneak", "autoattack", "autouse"}) ClientState.set(id, true); },
                () -> gs.field_74351_w.func_151470_d() && gs.field_74311_E.func_151470_d() && gs.field_74312_F.func_151470_d() && gs.field_74313_G.func_151470_d());
        // No-clip must also be set on the server-side player, and flying must be turned on.
        check("no-clip", false, () -> ClientState.noclip = true, () -> p.field_70145_X && p.field_71075_bZ.field_75100_b && serverPlayer().field_70145_X);
    }

    @Test
    public void panicTurnsEveryModuleOffAndTheNextTickRestoresThePlayer() {
        GameSettings gs = mc.field_71474_y;
        // The first tick below must show the modules at work: gamma 100, a zoom FOV of 70/3, the
        // walk key held, server no-clip and reach 8.
        ClientState.fly = ClientState.noclip = ClientState.fullbright = ClientState.killAura = ClientState.xray = ClientState.autoEat = true;
        ClientState.coordsHud = ClientState.espMobs = ClientState.espTracers = ClientState.autoSurvival = ClientState.trueReach = true;
        for (String id : new String[] {"zoom", "autowalk", "autostep", "truegod"}) ClientState.set(id, true);
        ClientState.speed = 3;
        ClientState.setF("Fly Speed", 2);
        ClientState.xrayRange = 30;
        Host.tick(1);
        assertTrue(gs.field_74333_Y == 100F && near(gs.field_74334_X, 70 / 3.0) && gs.field_74351_w.func_151470_d() && serverPlayer().field_70145_X);
        assertEquals(8.0, p.func_110148_a(EntityPlayer.REACH_DISTANCE).func_111125_b(), 0);

        ClientState.panic();
        assertFalse(ClientState.fly || ClientState.noclip || ClientState.fullbright || ClientState.killAura || ClientState.xray
                || ClientState.autoEat || ClientState.coordsHud || ClientState.espMobs || ClientState.espTracers || ClientState.autoSurvival
                || ClientState.trueReach || ClientState.get("zoom") || ClientState.get("truegod"));
        // Panic resets speed to 1 but keeps the Fly Speed slider and xrayRange: it turns modules
        // off and leaves their settings.
        assertTrue(ClientState.speed == 1F && ClientState.getF("Fly Speed", 0) == 2F && ClientState.xrayRange == 30);
        // Restoring the game's settings and the player's state happens on the next tick, not
        // inside panic itself.
        Host.tick(1);
        assertTrue("gamma", gs.field_74333_Y == 0.5F);
        assertTrue("fov", gs.field_74334_X == 70F);
        assertFalse("walk key", gs.field_74351_w.func_151470_d());
        assertFalse("flying", p.field_70145_X || p.field_71075_bZ.field_75101_c || p.field_71075_bZ.field_75100_b);
        assertTrue("server no-clip", !serverPlayer().field_70145_X && serverPlayer().field_70122_E);
        assertTrue(p.field_70138_W == 0.6F && near(p.field_71075_bZ.func_75093_a(), 0.05));
        assertEquals(5.0, p.func_110148_a(EntityPlayer.REACH_DISTANCE).func_111125_b(), 0);
    }
}

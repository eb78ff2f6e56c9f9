/*
 * Tests the render modules: x-ray boxes, ESP boxes and tracer lines, the coordinates HUD with its
 * list of active modules, the True God badge and the matrix handling of the menu's open animation.
 * Drawn boxes and lines come from Host.show() relative to the camera at 8.5 64 8.5, and the
 * helpers build the expected strings the same way. Depth records the modelview stack depth when a
 * screen is about to draw, so the test can see whether the animation pushed a matrix.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import com.mojang.authlib.GameProfile;

import host.Host;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** X-ray, ESP and tracers, coords HUD and the True God badge, the menu open animation. */
public class RenderTest extends GameTest {

    /**
     * Each test starts with every module off.
     */
    @Before
    public void reset() { ClientState.panic(); }

    /** A box as drawn around the player's camera at 8.5 64 8.5. */
    private static String box(double x, double y, double z, double X, double Y, double Z) {
        // Subtracts the camera at 8.5 64 8.5 and formats with two decimals in Locale.ROOT, so the
        // decimal point matches the drawn strings in any locale.
        return String.format(Locale.ROOT, "box %.2f %.2f %.2f %.2f %.2f %.2f", x - 8.5, y - 64, z - 8.5, X - 8.5, Y - 64, Z - 8.5);
    }

    private static String block(int x, int y, int z) { return box(x, y, z, x + 1, y + 1, z + 1); }

    private static String box(Entity e) {
        AxisAlignedBB b = e.func_174813_aQ();
        return box(b.field_72340_a, b.field_72338_b, b.field_72339_c, b.field_72336_d, b.field_72337_e, b.field_72334_f);
    }

    private static long count(List<String> frame, String prefix) { return frame.stream().filter(s -> s.startsWith(prefix)).count(); }

    @Test
    public void xrayOutlinesOresChestsAndSpawnersInRangeButNotSwitchedOffOres() throws Exception {
        WorldServer w = Host.server.func_71218_a(0);
        w.func_180501_a(new BlockPos(9, 60, 2), Blocks.field_150474_ac.func_176223_P(), 3);
        // The block at 40 58 8 is beyond x-ray range. It is not among the marks, and the exact box
        // count proves it gets no box.
        w.func_180501_a(new BlockPos(40, 58, 8), Blocks.field_150482_ag.func_176223_P(), 3);
        Host.key(Keyboard.KEY_X);
        List<String> f = Host.show();
        int[][] marks = {{10, 58, 10}, {11, 58, 10}, {11, 57, 10}, {5, 57, 12}, {3, 55, 3}, {14, 52, 6}, {13, 56, 13}, {12, 64, 5}, {9, 60, 2}};
        for (int[] m : marks) assertTrue(f.toString(), f.contains(block(m[0], m[1], m[2])));
        // The count must equal the marks, so nothing else in range is outlined.
        assertEquals(marks.length, count(f, "box"));

        mc.func_147108_a(new XRayScreen(null));
        click("coal_ore");
        Host.esc();
        // After the change and 41 ticks there are three boxes fewer, the one at 10 58 10 among
        // them.
        Host.tick(41);
        f = Host.show();
        assertFalse(f.contains(block(10, 58, 10)));
        assertEquals(marks.length - 3, count(f, "box"));
        Host.key(Keyboard.KEY_X);
        assertEquals(0, count(Host.show(), "box"));
    }

    @Test
    public void espOutlinesMobsPlayersAndItemsInRangeAndTracersPointAtThem() throws Exception {
        EntityPlayerMP other = new EntityPlayerMP(Host.server.func_71218_a(0), new GameProfile(new java.util.UUID(1, 2), "Alex"));
        other.func_70012_b(2.5, 64, 2.5, 0F, 0F);
        Host.spawn(other);
        EntityZombie far = new EntityZombie(Host.server.func_71218_a(0));
        far.func_70012_b(70.5, 64, 8.5, 0F, 0F);
        Host.spawn(far);
        // The ESP key is rebound to Y so that the key press below reaches it.
        CheatHandler.espKey.func_151462_b(Keyboard.KEY_Y);
        Host.key(Keyboard.KEY_Y);
        List<String> f = Host.show();
        assertTrue(f.contains(box(other)));
        // The zombie stands 3.0 east of the camera, at 11.5 64 8.5, in a 0.6-wide, 1.8-tall box.
        // The cobblestone item is a 0.25 box at 8.5 64 12.5.
        assertTrue(f.contains("box 2.70 0.00 -0.30 3.30 1.80 0.30"));  // the zombie
        assertTrue(f.contains("box -0.13 0.00 3.88 0.13 0.25 4.13"));  // the cobblestone
        assertFalse(f.contains(box(far)));
        // Neither the player itself nor the zombie at 70.5, beyond range, gets a box.
        assertFalse(f.contains(box(mc.field_71439_g)));
        assertEquals(0, count(f, "line"));

        ClientState.espTracers = true;
        // With espTracers set, the next press of the ESP key gives three lines and no boxes. The
        // line to the zombie ends at half its height, 0.90.
        Host.key(Keyboard.KEY_Y);
        f = Host.show();
        assertEquals(0, count(f, "box"));
        assertTrue(f.contains("line 0.00 1.33 0.00 3.00 0.90 0.00"));
        assertEquals(3, count(f, "line"));
    }

    @Test
    public void coordsHudShowsPositionFacingBiomeAndActiveHacksAndTheTrueGodBadge() throws Exception {
        // J shows the HUD and V turns fly on, which is listed as [Fly]. G adds God. A second J
        // hides the HUD, but the TRUE GOD badge stays at 177, 3.
        Host.key(Keyboard.KEY_J);
        Host.key(Keyboard.KEY_V);
        assertTrue(drawn("XYZ: 8 64 8"));
        assertTrue(drawn("Facing: south  FPS: 60"));
        assertTrue(drawn("Biome: plains"));
        assertTrue(drawn("[Fly]"));
        assertFalse(drawn("TRUE GOD"));
        Host.key(Keyboard.KEY_G);
        assertTrue(drawn("[Fly God]"));
        Host.key(Keyboard.KEY_J);
        assertTrue(Host.show().contains("text 177 3 [ TRUE GOD ]"));
        assertFalse(drawn("XYZ"));
    }

    public static class Depth {
        public int pre;
        /**
         * Records the depth just before the screen draws, so a push made by the animation shows up
         * as one extra level.
         */
        @SubscribeEvent public void pre(GuiScreenEvent.DrawScreenEvent.Pre e) { pre = GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH); }
    }

    @Test
    public void menuOpenAnimationPushesAndPopsTheMatrixOnlyWhileOpening() throws Exception {
        Depth d = new Depth();
        MinecraftForge.EVENT_BUS.register(d);
        int base = GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH);
        MenuScreen m = openMenu();
        Host.show();
        // While opening, one matrix is pushed before the screen draws and popped afterwards,
        // leaving the depth at base once the frame is done.
        assertEquals(base + 1, d.pre);
        assertEquals(base, GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH));
        // Waits until 210 ms after openMs. By then the animation is over and the frame pushes no
        // matrix.
        Thread.sleep(Math.max(0, m.openMs + 210 - System.currentTimeMillis()));
        Host.show();
        assertEquals(base, d.pre);
        assertEquals(base, GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH));
    }
}

/*
 * Covers start-up through Host.boot. It checks that key bindings are registered, that the saved
 * theme and X-Ray choices survive a restart, and that a config file with bad JSON is moved aside
 * as mcmenu.json.bad while defaults load. It also checks that each event handler reacts to ticks,
 * drawing or a block break, and that the menu, RLCraft and map keys open and close their screens.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

import host.Host;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.client.registry.ClientRegistry;

/** Loading the mod, and the menu keys. */
public class StartTest extends GameTest {

    @Test
    public void initRegistersBindingsAndHandlersAndLoadsTheThemeAndOreChoices() throws Exception {
        // All 20 bindings report the MCMENU category, and the menu key defaults to right shift.
        assertEquals(20, ClientRegistry.BINDINGS.size());
        for (KeyBinding k : ClientRegistry.BINDINGS) assertEquals("MCMENU", k.func_151466_e());
        assertEquals(Keyboard.KEY_RSHIFT, CheatHandler.openKey.func_151463_i());

        // a config saved before the game starts again
        MenuConfig.get().accentColor = "FF00FF00";
        MenuConfig.get().xrayOff.add("minecraft:diamond_ore");
        MenuConfig.get().save();
        // Dropping the cached instance makes the next boot read the file again, as a restart
        // would.
        MenuConfig.setInstance(null);
        mc = Host.boot(game, new File("target/classes"));
        assertEquals(0xFF00FF00, Theme.ACCENT);
        assertFalse(XRayOres.enabled(Blocks.field_150482_ag));
        assertTrue(XRayOres.enabled(Blocks.field_150366_p));

        // a config with a syntax error: the defaults load, and the file is kept aside, not written over
        byte[] bad = "{\"accentColor\": \"FF0000FF\",".getBytes(StandardCharsets.UTF_8);
        Files.write(MenuConfig.file().toPath(), bad);
        MenuConfig.setInstance(null);
        mc = Host.boot(game, new File("target/classes"));
        assertEquals(0xFFFF5A5A, Theme.ACCENT);
        // The bad file must be kept byte for byte, proving it was moved aside rather than
        // overwritten with defaults.
        assertArrayEquals(bad, Files.readAllBytes(new File(MenuConfig.dir(), "mcmenu.json.bad").toPath()));

        // an event reaches each handler: CheatHandler and ChunkMapper tick, MemeOverlay draws, VeinMiner breaks
        ClientState.fullbright = true;
        ClientState.set("veinminer", true);
        MemeOverlay.message("Loaded");
        Host.tick(5);
        // With fullbright on, five ticks leave the gamma setting at 100.
        assertEquals(100f, mc.field_71474_y.field_74333_Y, 0);
        assertNotEquals(0, MapCache.colorAt(MapCache.SURFACE, 0, 8, 8));
        assertTrue(drawn("Loaded"));
        // (10,58,10) starts a three-block coal vein in the Host world. With veinminer on, breaking
        // it also clears its neighbour (11,58,10).
        Host.breakBlock(10, 58, 10);
        assertSame(Blocks.field_150350_a, Host.server.func_71218_a(0).func_180495_p(new BlockPos(11, 58, 10)).func_177230_c());
    }

    @Test
    public void rightShiftOpensTheMenuAndCloseOrEscapeClosesIt() throws Exception {
        openMenu();
        assertTrue(mc.field_71462_r instanceof MenuScreen);
        // The four tab titles must all be drawn on the opened menu.
        for (String t : new String[] {"Player", "World", "Menus", "Cinema & Web"}) assertTrue(t, drawn(t));
        click("Close");
        assertNull(mc.field_71462_r);
        openMenu();
        Host.esc();
        assertNull(mc.field_71462_r);
    }

    @Test
    public void rlcraftAndMapKeysOpenTheirScreensOnceBound() throws Exception {
        CheatHandler.rlcraftKey.func_151462_b(Keyboard.KEY_B);
        CheatHandler.mapKey.func_151462_b(Keyboard.KEY_M);
        Host.key(Keyboard.KEY_B);
        assertTrue(mc.field_71462_r instanceof RLCraftScreen);
        // Closes the RLCraft screen first: Host.key sends a key to any open screen instead of the
        // bindings, so M would never reach the map binding.
        Host.esc();
        Host.key(Keyboard.KEY_M);
        assertTrue(mc.field_71462_r instanceof MapScreen);
    }
}

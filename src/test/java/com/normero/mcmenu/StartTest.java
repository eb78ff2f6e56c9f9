package com.normero.mcmenu;

import static org.junit.Assert.*;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

import host.Host;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;

/** J1 load and J2 the menu keys. */
public class StartTest extends GameTest {

    @Test
    public void initRegistersTwentyBindingsAndLoadsChoices() {
        assertEquals(20, ClientRegistry.BINDINGS.size());
        for (KeyBinding k : ClientRegistry.BINDINGS) assertEquals("MCMENU", k.func_151466_e());
        assertEquals(Keyboard.KEY_RSHIFT, CheatHandler.openKey.func_151463_i());
        assertTrue(new java.io.File(game, "config/mcmenu/mcmenu.json").isFile());
    }

    @Test
    public void rightShiftOpensTheMenuAndCloseOrEscapeClosesIt() throws Exception {
        openMenu();
        assertTrue(mc.field_71462_r instanceof MenuScreen);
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
        Host.esc();
        Host.key(Keyboard.KEY_M);
        assertTrue(mc.field_71462_r instanceof MapScreen);
    }
}

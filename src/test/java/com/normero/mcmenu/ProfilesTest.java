/*
 * Tests profiles: state() sets the fly, xray range, zoom and accent colour state and saves the
 * config, and openProfiles reaches the screen through the main menu. The tests save a named
 * profile (an empty name is refused), load it back over other settings, delete it, reject a
 * profile file that cannot be parsed, and turn an unsafe name into a file name.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import host.Host;

/** Profiles: save the current setup (an empty name refused), load it back, delete it. */
public class ProfilesTest extends GameTest {

    private static void state(boolean fly, int xrayRange, boolean zoom, String accent) {
        ClientState.fly = fly;
        ClientState.xrayRange = xrayRange;
        ClientState.set("zoom", zoom);
        MenuConfig.get().accentColor = accent;
        // Saving and then reloading the theme makes Theme.getAccent reflect the new accent colour.
        MenuConfig.get().save();
        Theme.reload();
    }

    private static void openProfiles() throws Exception {
        // Right shift opens the main menu, then "Hack Sliders" leads to the Profiles button.
        Host.key(org.lwjgl.input.Keyboard.KEY_RSHIFT);
        MainMenuTest.row("Hack Sliders");
        press("Profiles (Save/Load)");
    }

    @Test
    public void saveLoadAndDeleteAProfile() throws Exception {
        File file = new File(game, "config/mcmenu/profiles/pvp.json");
        state(true, 33, true, "FF00FF00");
        openProfiles();
        assertTrue(drawn("No profiles yet"));
        press("Save Current");
        assertTrue(drawn("Type a name first."));
        assertEquals(0, Profiles.list().size());
        // The name field sits at 60, 68.
        Host.click(60, 68);
        Host.type("pvp");
        press("Save Current");
        assertTrue(drawn("Saved profile 'pvp'."));
        assertTrue(file.isFile());

        state(false, 6, false, "FFFF0000");
        assertEquals(0xFFFF0000, Theme.getAccent());
        // Clicking the row loads the profile: fly, zoom and the xray range come back, the accent
        // is applied and written to the config, as the reload from disk shows.
        MainMenuTest.row("pvp", -1, 80, 200);
        assertTrue(ClientState.fly && ClientState.get("zoom"));
        assertEquals(33, ClientState.xrayRange);
        assertEquals(0xFF00FF00, Theme.getAccent());
        assertEquals("FF00FF00", MenuConfig.load().accentColor);

        click("X");
        assertFalse(file.exists());
        assertTrue(drawn("No profiles yet"));
    }

    @Test
    public void anUnreadableProfileIsRefusedAndNamesAreMadeSafe() throws Exception {
        // A truncated JSON file. Loading it shows an error and leaves fly off.
        Files.write(new File(Profiles.dir(), "bad.json").toPath(), "{\"fly\":".getBytes());
        ClientState.fly = false;
        openProfiles();
        MainMenuTest.row("bad", -1, 80, 200);
        assertTrue(drawn("Could not load 'bad'."));
        assertFalse(ClientState.fly);
        Host.click(60, 68);
        // Leading and trailing spaces are dropped, and / and : become _, giving a_b_c.
        Host.type(" a/b:c ");
        press("Save Current");
        assertEquals(java.util.Arrays.asList("a_b_c", "bad"), Profiles.list());
    }
}

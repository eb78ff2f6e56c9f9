/*
 * Walks the main menu. Each label in the table must open its screen class and close on Escape, and
 * the column rows must toggle flags, set sliders by click position and run their actions. row
 * scrolls the open screen and clicks a matching string inside a y band. Other test classes reuse
 * it with their own bands and x positions.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import org.junit.Test;

import host.Host;
import net.minecraft.server.management.PlayerList;

/** The main menu: every screen button opens its screen; toggles, sliders and the action buttons; its enchant and ender chest. */
public class MainMenuTest extends GameTest {

    /** Wheels the open screen to its top, then down a notch at a time until a string drawn as {@code t} (or "t: ...")
        lies within y lo..hi, and clicks it at x (below 0: the string's middle). */
    static void row(String t, int x, int lo, int hi) throws Exception {
        // Forty notches up reach the top whatever the earlier scroll. Then up to forty notches
        // down are tried, each with a fresh frame.
        for (int i = 0; i < 40; i++) Host.wheel(1);
        for (int i = 0; i < 40; i++, Host.wheel(-1))
            for (String l : Host.show()) {
                String[] p = l.split(" ", 4);
                // Matches the exact string or a "t:" prefix, so "Speed" finds "Speed: 3.5x" but
                // not "Fly Speed".
                if (!p[0].equals("text") || !(p[3].equals(t) || p[3].startsWith(t + ":"))) continue;
                int y = Integer.parseInt(p[2]);
                // A negative x clicks the string's middle, its x plus length * 3 (half the 6-pixel
                // character width), 3 pixels below its y.
                if (y >= lo && y <= hi) { Host.click(x >= 0 ? x : Integer.parseInt(p[1]) + p[3].length() * 3, y + 3); return; }
            }
        fail("no row " + t);
    }

    /**
     * The band 46..188 holds the main menu's columns.
     */
    static void row(String t) throws Exception { row(t, -1, 46, 188); }

    private static void row(String t, int x) throws Exception { row(t, x, 46, 188); }

    @Test
    public void everyScreenButtonOpensItsScreen() throws Exception {
        Object[] table = {"Hacks V2", HacksV2Screen.class, "Hacks A-Z", HacksScreen.class, "Hack Sliders", HackSlidersScreen.class,
            "Click GUI", TheOneMenuScreen.class, "RLCraft Menu", RLCraftScreen.class, "Item Menu", ItemPickerScreen.class,
            "Effects Menu", EffectScreen.class, "Enchant Menu", EnchantScreen.class, "Mob Spawn", MobScreen.class,
            "Prebuilt Structures", StructuresScreen.class, "My Builds (.schem)", MyBuildsScreen.class, "X-Ray Ores", XRayScreen.class,
            "Dupe & Reach", DupeScreen.class, "Players Manager", PlayersScreen.class, "Mod Settings", SettingsScreen.class,
            "* MEGA MENU", MegaMenuScreen.class, "World Map (2D)", MapScreen.class, "Waypoints (TP)", WaypointScreen.class,
            "Dimensions (TP)", DimensionsScreen.class, "Music Player", MusicScreen.class, "Web Tools", WebToolsScreen.class,
            "Jumpscare / Memes", MemesScreen.class, "Casino / Gambling", GamblingScreen.class, "The One Menu", TheOneMenuScreen.class,
            "? Help", HelpScreen.class, "MCP (diagnostics)", McpScreen.class, "Credits / About", CreditsScreen.class};
        // The table alternates labels and expected classes. Each round opens a fresh menu, draws
        // the opened screen once, and expects no screen after Escape.
        for (int i = 0; i < table.length; i += 2) {
            openMenu();
            row((String) table[i]);
            assertSame((String) table[i], table[i + 1], mc.field_71462_r.getClass());
            Host.show();
            Host.esc();
            assertNull(mc.field_71462_r);
        }
    }

    @Test
    public void togglesSlidersAndActionButtonsActAsLabelled() throws Exception {
        openMenu();
        // Both flags are read first, since they can start either way, and each must come out
        // flipped.
        boolean fly = ClientState.fly, god = ClientState.get("truegod");
        row("Fly");
        row("True God");
        assertEquals(!fly, ClientState.fly);
        assertEquals(!god, ClientState.get("truegod"));
        // column 0 runs x 16..108; a slider's value is min + (x - 17) / 84 of its range
        row("Speed", 59);
        row("X-Ray Rng", 59);
        // x 59 lies 42 pixels in, half of 84, giving 3.5 for Speed and 27 for X-Ray Rng.
        assertEquals(3.5f, ClientState.speed, 1e-4);
        assertEquals(27, ClientState.xrayRange);
        assertTrue(drawn("Speed: 3.5x"));

        Host.log.clear();
        row("Set Day");
        assertEquals("command /time set day", Host.log.get(0));

        // One tick passes, then cheats are revoked by hand, so Enable Cheats has work to do; its
        // effect shows after the next tick.
        PlayerList pl = Host.server.func_184103_al();
        Host.tick(1);
        pl.ops.clear();
        pl.commandsAllowedForAll = false;
        Host.log.clear();
        row("Enable Cheats");
        Host.tick(1);
        assertTrue(pl.commandsAllowedForAll);
        assertTrue(pl.ops.contains("Player"));
        assertTrue(drawn("Cheats ENABLED for this world."));
        row("Open Ender Chest");
        row("Enchant Held (MAX)");
        // The ender chest opens only on the following tick.
        assertFalse(Host.log.contains("gui InventoryEnderChest"));
        Host.tick(1);
        assertTrue(Host.log.contains("gui InventoryEnderChest"));
        StringBuilder got = new StringBuilder();
        // Reads the first server player's func_184614_ca stack in order: MAX gives eight
        // enchantments, from sharpness 5 to mending 1.
        pl.func_181057_v().get(0).func_184614_ca().enchantments()
            .forEach((e, lvl) -> got.append(e.getRegistryName().func_110623_a()).append(lvl).append(' '));
        assertEquals("sharpness5 smite5 knockback2 fire_aspect2 looting3 sweeping3 unbreaking3 mending1 ", got.toString());
        assertTrue(drawn("Max-enchanted with 8 enchants!"));
        // Slot 2 is empty, so the button only draws a message.
        mc.field_71439_g.field_71071_by.field_70461_c = 2;
        row("Enchant Held (MAX)");
        assertTrue(drawn("Hold an item first."));
    }
}

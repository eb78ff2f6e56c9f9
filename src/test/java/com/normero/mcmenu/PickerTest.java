/*
 * Tests the RLCraft menu, the item, effect, enchantment and mob pickers, the mega menu and the
 * branches of PickerScreen's value field. The helpers read the host's drawn-text list to click a
 * string within a band of y, check the host's command log and type into the search and value
 * fields at fixed positions. Each test checks the exact command text the client sends for a chosen
 * row, including how counts, levels and bad input are turned into command arguments.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import org.junit.Test;

import host.Host;

/** RLCraft menu, the pickers (items, effects, enchantments, mobs, mega menu) and PickerScreen's branches. */
public class PickerTest extends GameTest {

    /** Clicks the first string drawn with y in [y0, y1] that contains {@code text}; false when there is none. */
    static boolean clickIn(String text, int y0, int y1) throws Exception {
        for (String l : Host.show()) {
            // Drawn lines read "text x y string". The limit of 4 keeps the string whole, spaces
            // included. Other lines get y -1, so they never fall in a band that starts at 0 or
            // above.
            String[] p = l.split(" ", 4);
            int y = p[0].equals("text") ? Integer.parseInt(p[2]) : -1;
            if (y >= y0 && y <= y1 && p[3].contains(text)) {
                // Clicks three pixels per character along the string from its x, and three pixels
                // below its top, so the point lands inside the text.
                Host.click(Integer.parseInt(p[1]) + p[3].length() * 3, y + 3);
                return true;
            }
        }
        return false;
    }

    /** A click on the picker's list row that shows {@code text}. */
    static void row(String text) throws Exception { assertTrue(text, clickIn(text, 70, 240)); }

    static boolean sent(String c) { return Host.log.contains("command /" + c); }

    /** The value field (Count, Level) emptied and {@code v} typed in. */
    static void value(String v) throws Exception {
        Host.click(340, 55);
        // Four backspaces erase up to four characters already in the field.
        Host.type("\b\b\b\b" + v);
    }

    /** A click in the search field and {@code t} typed there. */
    static void search(String t) throws Exception {
        Host.click(100, 55);
        Host.type(t);
    }

    @Test
    public void rlcraftBuffsGodGearSkillsAutoKeepAndFilteredPicker() throws Exception {
        fromMenu("RLCraft Menu");
        click("Full Heal");
        assertTrue(sent("effect @p minecraft:instant_health 1 20 true"));
        click("GOD GEAR SET");
        assertTrue(sent("give @p minecraft:golden_apple 16 1"));
        assertTrue(sent("give @p minecraft:diamond_sword 1 0 {ench:[{id:16,lvl:10},{id:20,lvl:5},{id:21,lvl:5},{id:34,lvl:10},{id:70,lvl:1}]}"));
        click("Unlock ALL Skills");
        assertTrue(sent("reskillable setskilllevel Player reskillable:magic 32"));
        click("Auto Keep Thirst+Temp: OFF");
        assertTrue(ClientState.autoSurvival);
        assertTrue(sent("gamerule sendCommandFeedback false") && sent("simpledifficulty setThirst 20 20"));
        assertTrue(drawn("Auto Keep Thirst+Temp: ON"));
        click("Spartan Weapons");
        assertTrue(mc.field_71462_r instanceof ItemPickerScreen);
        assertTrue(drawn("Item Spawner: spartanweaponry"));
        // With the "spartanweaponry" filter nothing matches in this game. Fifteen backspaces then
        // erase the filter before "pearl" is typed.
        at("No matches.");
        search("\b\b\b\b\b\b\b\b\b\b\b\b\b\b\bpearl");
        assertTrue(drawn("Ender Pearl"));
    }

    @Test
    public void itemSpawnerGivesSearchedItemWithMetaAndStackLimit() throws Exception {
        fromMenu("Item Menu");
        assertTrue(drawn("Count:"));
        search("ender");
        assertFalse(drawn("Diamond Sword"));
        // A count of 100 is cut to the item's stack limit: 16 for ender pearls, and 64 for red
        // wool, which has meta 14.
        value("100");
        row("Ender Pearl");
        assertTrue(sent("give @p minecraft:ender_pearl 16 0"));
        search("\b\b\b\b\bred wool");
        row("Red Wool");
        assertTrue(sent("give @p minecraft:wool 64 14"));
    }

    @Test
    public void effectEnchantAndMobPickersSendTheirCommands() throws Exception {
        fromMenu("Effects Menu");
        search("speed");
        // Level 3 is sent as amplifier 2, with a duration of 1000000 and hideParticles true. The
        // enchant level 5 is sent unchanged.
        value("3");
        row("speed");
        assertTrue(sent("effect @p minecraft:speed 1000000 2 true"));
        fromMenu("Enchant Menu");
        search("sharp");
        value("5");
        row("sharpness");
        assertTrue(sent("enchant @p minecraft:sharpness 5"));
        fromMenu("Mob Spawn");
        search("creep");
        row("creeper");
        assertTrue(sent("summon minecraft:creeper ~ ~ ~"));
    }

    @Test
    public void megaMenuFiltersAndSendsAfterEnablingCheats() throws Exception {
        fromMenu("MEGA MENU");
        assertTrue(drawn("Set Day"));
        // One wheel notch scrolls the list by one row, so Set Night moves up to the top row at y
        // 74.
        Host.wheel(-1);                                // the list moves one row
        assertFalse(drawn("Set Day"));
        assertEquals(74, at("Set Night")[1]);
        search("THUNDER");
        assertFalse(drawn("Set Day"));
        // func_72387_b(false) is called on the player list before the click. The tick after the
        // click must leave commands allowed for all and Player among the ops.
        Host.server.func_184103_al().func_72387_b(false);
        row("Thunder");
        assertTrue(sent("weather thunder 600"));
        Host.tick(1);
        assertTrue(Host.server.func_184103_al().commandsAllowedForAll);
        assertTrue(Host.server.func_184103_al().ops.contains("Player"));
    }

    @Test
    public void valueFieldBranches() throws Exception {
        // No value field: no label, and typing goes to the search only.
        fromMenu("Mob Spawn");
        assertFalse(drawn("Level:") || drawn("Count:"));
        // This picker has no value field, so a click where one would be does nothing and "pig"
        // goes to the search.
        Host.click(340, 55);
        search("pig");
        assertTrue(drawn("pig  ("));
        assertFalse(drawn("cow  ("));
        // A bad number, a blank field and a level below 1 each give level 1 (amplifier 0).
        fromMenu("Effects Menu");
        search("haste");
        for (String v : new String[] {"x2", "", "-4"}) {
            // The log is cleared each round, so exactly one command must be sent per value.
            Host.log.clear();
            value(v);
            row("haste");
            assertEquals("[command /effect @p minecraft:haste 1000000 0 true]", Host.log.toString());
        }
    }
}

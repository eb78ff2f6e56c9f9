package com.normero.mcmenu;

import static org.junit.Assert.*;

import org.junit.Test;

import host.Host;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** J16 the main menu: every screen button opens its screen; toggles, sliders and the action buttons. */
public class MainMenuTest extends GameTest {

    /** Wheels the open screen to its top, then down a notch at a time until a string drawn as {@code t} (or "t: ...")
        lies within y lo..hi, and clicks it at x (below 0: the string's middle). */
    static void row(String t, int x, int lo, int hi) throws Exception {
        for (int i = 0; i < 40; i++) Host.wheel(1);
        for (int i = 0; i < 40; i++, Host.wheel(-1))
            for (String l : Host.show()) {
                String[] p = l.split(" ", 4);
                if (!p[0].equals("text") || !(p[3].equals(t) || p[3].startsWith(t + ":"))) continue;
                int y = Integer.parseInt(p[2]);
                if (y >= lo && y <= hi) { Host.click(x >= 0 ? x : Integer.parseInt(p[1]) + p[3].length() * 3, y + 3); return; }
            }
        fail("no row " + t);
    }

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
        boolean fly = ClientState.fly, god = ClientState.get("truegod");
        row("Fly");
        row("True God");
        assertEquals(!fly, ClientState.fly);
        assertEquals(!god, ClientState.get("truegod"));
        // column 0 runs x 16..108; a slider's value is min + (x - 17) / 84 of its range
        row("Speed", 59);
        row("ESP Rng", 17);
        row("X-Ray Rng", 59);
        row("Aura Rng", 101);
        assertEquals(3.5f, ClientState.speed, 1e-4);
        assertEquals(16f, ClientState.espRange, 1e-4);
        assertEquals(27, ClientState.xrayRange);
        assertEquals(6f, ClientState.killAuraRange, 1e-4);
        assertTrue(drawn("Speed: 3.5x"));

        String[] cmds = {"God Mode", "effect @p minecraft:resistance 1000000 4 true", "Full Heal", "effect @p minecraft:instant_health 1 20 true",
            "Feed", "effect @p minecraft:saturation 3 20 true", "Night Vision", "effect @p minecraft:night_vision 1000000 0 true",
            "Set Day", "time set day", "Set Night", "time set night", "Clear Sky", "weather clear 1000000", "Rain", "weather rain 600",
            "Thunder", "weather thunder 600", "Keep Items ON", "gamerule keepInventory true", "Peaceful", "difficulty peaceful",
            "Freeze Time", "gamerule doDaylightCycle false", "Give 30 Levels", "xp 30L @p", "Kill Mobs Near", "kill @e[type=!minecraft:player,r=24]",
            "Kill All Mobs", "kill @e[type=!minecraft:player,r=128]", "Clear Dropped Items", "kill @e[type=minecraft:item]",
            "Clear Inventory", "clear @p", "Repair Held (Mending)", "enchant @p minecraft:mending 1", "Give 1000 Levels", "xp 1000L @p",
            "Creative", "gamemode creative", "Survival", "gamemode survival", "Spectator", "gamemode spectator"};
        for (int i = 0; i < cmds.length; i += 2) {
            Host.log.clear();
            row(cmds[i]);
            assertEquals(cmds[i], "command /" + cmds[i + 1], Host.log.get(0));
        }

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
        Host.tick(1);
        assertTrue(Host.log.contains("gui InventoryEnderChest"));
        EntityPlayerMP sp = pl.func_181057_v().get(0);
        java.util.Map<Enchantment, Integer> en = sp.func_184614_ca().enchantments();
        assertEquals(8, en.size());
        assertTrue(drawn("Max-enchanted with 8 enchants!"));
        assertEquals(5, (int) en.get(ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("sharpness"))));
    }
}

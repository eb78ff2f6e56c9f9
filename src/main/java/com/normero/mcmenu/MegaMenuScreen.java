/*
 * Feeds a fixed table of commands into the shared picker, with each row's id being the command
 * text and its label the display name. The picker matches the search against both, so typing part
 * of a command such as "weather" finds those rows too. Picking a row switches on cheats and then
 * sends that command.
 */
package com.normero.mcmenu;

import net.minecraft.client.gui.GuiScreen;

/**
 * One searchable list of the single-command actions of the other menus
 * (main menu, RLCraft menu, Hacks V2 effects). Clicking a row enables cheats
 * and sends that command.
 */
public class MegaMenuScreen extends PickerScreen {

    /** {command without slash, label}; each command once, under the label of the first menu that has it. */
    private static final String[][] COMMANDS = {
        // World
        {"time set day", "Set Day"},
        {"time set night", "Set Night"},
        {"weather clear 1000000", "Clear Sky"},
        {"weather rain 600", "Rain"},
        {"weather thunder 600", "Thunder"},
        {"gamerule keepInventory true", "Keep Items ON"},
        {"difficulty peaceful", "Peaceful"},
        {"gamerule doDaylightCycle false", "Freeze Time"},
        // Utility
        {"xp 30L @p", "Give 30 Levels"},
        {"xp 1000L @p", "Give 1000 Levels"},
        {"kill @e[type=!minecraft:player,r=24]", "Kill Mobs Near"},
        {"kill @e[type=!minecraft:player,r=128]", "Kill All Mobs"},
        {"kill @e[type=minecraft:item]", "Clear Dropped Items"},
        {"clear @p", "Clear Inventory"},
        {"enchant @p minecraft:mending 1", "Repair Held (Mending)"},
        {"simpledifficulty setThirst 20 20", "Quench Thirst (full)"},
        {"simpledifficulty setTemperature 0", "Reset Temperature"},
        // Gamemode
        {"gamemode creative", "Creative"},
        {"gamemode survival", "Survival"},
        {"gamemode spectator", "Spectator"},
        // Buffs
        {"effect @p minecraft:instant_health 1 20 true", "Full Heal"},
        {"effect @p minecraft:saturation 3 20 true", "Feed"},
        {"effect @p minecraft:night_vision 1000000 0 true", "Night Vision"},
        {"effect @p minecraft:regeneration 1000000 4 true", "Regeneration V"},
        {"effect @p minecraft:absorption 1000000 4 true", "Absorption V"},
        {"effect @p minecraft:fire_resistance 1000000 0 true", "Fire Resistance"},
        {"effect @p minecraft:water_breathing 1000000 0 true", "Water Breathing"},
        {"effect @p minecraft:strength 1000000 4 true", "Strength V"},
        {"effect @p minecraft:speed 1000000 4 true", "Speed V"},
        {"effect @p minecraft:haste 1000000 4 true", "Haste V"},
        {"effect @p clear", "Cure All Effects"},
        // Hacks V2 effect rows at their default level
        {"effect @p minecraft:speed 1000000 0 true", "Speed Potion"},
        {"effect @p minecraft:jump_boost 1000000 0 true", "Jump Boost"},
        {"effect @p minecraft:haste 1000000 0 true", "Haste"},
        {"effect @p minecraft:strength 1000000 0 true", "Strength"},
        {"effect @p minecraft:resistance 1000000 0 true", "Resistance"},
        {"effect @p minecraft:regeneration 1000000 0 true", "Regeneration"},
        {"effect @p minecraft:absorption 1000000 0 true", "Absorption"},
        {"effect @p minecraft:saturation 1000000 0 true", "Saturation"},
        {"effect @p minecraft:health_boost 1000000 0 true", "Health Boost"},
        {"effect @p minecraft:invisibility 1000000 0 true", "Invisibility"},
        {"effect @p minecraft:levitation 1000000 0 true", "Levitation"},
        {"effect @p minecraft:luck 1000000 0 true", "Luck"},
        {"effect @p minecraft:glowing 1000000 0 true", "Glowing"},
    };

    public MegaMenuScreen(GuiScreen parent) { super(parent); }

    /**
     * The formatting code colours the heading yellow.
     */
    @Override protected String heading() { return "\u00a7e* MEGA MENU *"; }

    @Override
    protected void loadEntries() {
        // Copies each pair into a new two-element array, so the static COMMANDS table is never
        // handed to the picker's list; table order is the order shown before filtering.
        for (String[] c : COMMANDS) all.add(new String[]{c[0], c[1]});
    }

    @Override
    protected void onPick(String id) {
        // Called on every pick, not once per screen, and always before the command is sent.
        CheatBypass.enable();
        // The id is the command without its slash; the Hacks V2 rows use amplifier 0, level I,
        // where the Buffs rows use 4, level V, so speed, haste and the other pairs stay separate
        // entries.
        cmd(id);
    }
}

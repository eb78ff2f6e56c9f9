/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.potion.Potion;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Fills the registries once: blocks, items, and a few potions, enchantments and entities. */
public class Bootstrap {
    private static boolean done;

    /** register */
    public static void func_151354_b() {
        if (done) return;
        done = true;
        Blocks.field_150350_a.getRegistryName();
        Items.field_151025_P.getRegistryName();
        // Only these effects, enchantments and entities exist here, a small part of the game's
        // full sets.
        String[] good = {"speed", "haste", "strength", "instant_health", "regeneration", "resistance", "fire_resistance",
                "water_breathing", "night_vision", "saturation"};
        String[] bad = {"slowness", "mining_fatigue", "nausea", "blindness", "hunger", "weakness", "poison", "wither"};
        for (String n : good) ForgeRegistries.POTIONS.register(new Potion(false).setRegistryName(n));
        for (String n : bad) ForgeRegistries.POTIONS.register(new Potion(true).setRegistryName(n));
        enchant("protection", 4, "armor", false);
        enchant("sharpness", 5, "sword", false);
        enchant("smite", 5, "sword", false);
        enchant("knockback", 2, "sword", false);
        enchant("fire_aspect", 2, "sword", false);
        enchant("looting", 3, "sword", false);
        enchant("sweeping", 3, "sword", false);
        enchant("efficiency", 5, "tool", false);
        enchant("silk_touch", 1, "tool", false);
        enchant("fortune", 3, "tool", false);
        enchant("unbreaking", 3, "breakable", false);
        enchant("mending", 1, "breakable", false);
        enchant("vanishing_curse", 1, "any", true);
        for (String n : new String[] {"zombie", "skeleton", "creeper", "spider", "pig", "cow", "sheep", "villager"})
            ForgeRegistries.ENTITIES.register(new EntityEntry().setRegistryName(n));
    }

    private static void enchant(String name, int max, String fits, boolean curse) {
        ForgeRegistries.ENCHANTMENTS.register(new Enchantment(max, fits, curse).setRegistryName(name));
    }
}

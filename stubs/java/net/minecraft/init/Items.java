/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemShears;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The vanilla items the mod and the start use (block items are registered by Blocks). */
public class Items {
    public static final Item field_151014_N = register("wheat_seeds", new Item(64, "", "Seeds"));
    public static final Item field_151025_P = register("bread", new ItemFood("Bread"));
    public static final Item field_151083_be = register("cooked_beef", new ItemFood("Steak"));
    public static final Item field_151033_d = register("flint_and_steel", new Item(1, "breakable", "Flint and Steel"));
    public static final Item field_151042_j = register("iron_ingot", new Item(64, "", "Iron Ingot"));
    public static final Item field_151043_k = register("gold_ingot", new Item(64, "", "Gold Ingot"));
    public static final Item field_151045_i = register("diamond", new Item(64, "", "Diamond"));
    public static final Item field_151166_bC = register("emerald", new Item(64, "", "Emerald"));
    public static final Item field_151046_w = register("diamond_pickaxe", new Item(1, "tool", "Diamond Pickaxe"));
    public static final Item field_151047_v = register("diamond_shovel", new Item(1, "tool", "Diamond Shovel"));
    public static final Item field_151056_x = register("diamond_axe", new Item(1, "tool", "Diamond Axe"));
    public static final Item field_151048_u = register("diamond_sword", new Item(1, "sword", "Diamond Sword"));
    public static final ItemShears field_151097_aZ = register("shears", new ItemShears());
    public static final Item field_151131_as = register("water_bucket", new Item(1, "", "Water Bucket"));
    public static final Item field_151079_bi = register("ender_pearl", new Item(16, "", "Ender Pearl"));
    public static final Item field_151062_by = register("experience_bottle", new Item(64, "", "Bottle o' Enchanting"));

    /**
     * Creates each item and registers it under its name as the class loads, unlike the game, whose
     * Items fields only look up items that are already in the registry.
     */
    static <T extends Item> T register(String name, T item) {
        item.setRegistryName(name);
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}

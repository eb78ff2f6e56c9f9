/* Stand-in for Forge (1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraftforge.fml.common.registry;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.Item;
import net.minecraft.potion.Potion;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries {
    /**
     * These start empty here, whereas Forge's hold every vanilla entry.
     */
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<Item>();
    public static final IForgeRegistry<Potion> POTIONS = new ForgeRegistry<Potion>();
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<Enchantment>();
    public static final IForgeRegistry<EntityEntry> ENTITIES = new ForgeRegistry<EntityEntry>();
}

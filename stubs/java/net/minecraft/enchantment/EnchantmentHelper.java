/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class EnchantmentHelper {
    /** getEnchantments */
    public static Map<Enchantment, Integer> func_82781_a(ItemStack st) { return new LinkedHashMap<Enchantment, Integer>(st.enchantments()); }
}

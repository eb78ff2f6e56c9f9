/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack field_190927_a = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private final int meta;
    /**
     * Adding an enchantment already present replaces its level here, where the game appends a
     * second entry to the stack's tag.
     */
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this(item, count, 0); }
    public ItemStack(Item item, int count, int meta) { this.item = item; this.count = count; this.meta = meta; }
    public ItemStack(Block block) { this(block, 1); }
    public ItemStack(Block block, int count) { this(Item.func_150898_a(block), count); }

    /** isEmpty */
    public boolean func_190926_b() { return item == null || count <= 0; }
    /** copy */
    public ItemStack func_77946_l() {
        ItemStack c = new ItemStack(item, count, meta);
        c.enchantments.putAll(enchantments);
        return c;
    }
    /** setCount */
    public void func_190920_e(int n) { count = n; }
    /** getCount */
    public int func_190916_E() { return func_190926_b() ? 0 : count; }
    /** getMaxStackSize */
    public int func_77976_d() { return item == null ? 64 : item.func_77639_j(); }
    /** getDisplayName */
    public String func_82833_r() { return item == null ? "Air" : item.displayName(meta); }
    /** getItem */
    public Item func_77973_b() { return item; }
    /** getMetadata */
    public int func_77960_j() { return meta; }
    /** addEnchantment */
    public void func_77966_a(Enchantment e, int level) { enchantments.put(e, level); }

    /** The enchantments on this stack, as EnchantmentHelper reads them. */
    public Map<Enchantment, Integer> enchantments() { return enchantments; }

    /**
     * Shows the registry name, where the game shows the item's translation key.
     */
    @Override public String toString() { return func_190916_E() + "x" + (item == null ? "air" : item.getRegistryName()) + "@" + meta; }
}

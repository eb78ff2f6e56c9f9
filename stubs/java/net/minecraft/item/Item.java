/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.util.NonNullList;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    /**
     * A block without an item gives null here; the game gives the air item.
     */
    private static final Map<Block, Item> BY_BLOCK = new HashMap<Block, Item>();

    private final int maxStack;
    /** What the item is, for enchantments: "sword", "tool", "breakable" or "". */
    public final String kind;
    private final String[] names;

    /** An item shown as {@code names[meta]}, one creative variant per name. */
    public Item(int maxStack, String kind, String... names) {
        this.maxStack = maxStack;
        this.kind = kind;
        this.names = names;
    }

    /** The block's item, registered with it. */
    public Item(Block block, String... names) {
        this(64, "", names);
        BY_BLOCK.put(block, this);
    }

    /** getItemFromBlock; null when the block has no item */
    public static Item func_150898_a(Block block) { return BY_BLOCK.get(block); }

    /** getItemStackLimit */
    public int func_77639_j() { return maxStack; }

    /** getSubItems */
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        // The tab is ignored; the game checks it.
        for (int meta = 0; meta < names.length; meta++) items.add(new ItemStack(this, 1, meta));
    }

    public String displayName(int meta) { return names[meta >= 0 && meta < names.length ? meta : 0]; }
}

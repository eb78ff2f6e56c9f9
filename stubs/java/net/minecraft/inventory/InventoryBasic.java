/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryBasic implements IInventory {
    private final NonNullList<ItemStack> slots = NonNullList.func_191196_a();

    public InventoryBasic(String title, boolean customName, int size) {
        for (int i = 0; i < size; i++) slots.add(ItemStack.field_190927_a);
    }

    @Override public int func_70302_i_() { return slots.size(); }
    @Override public ItemStack func_70301_a(int i) { return slots.get(i); }
    /**
     * Stored as is; the game's trims to 64 and notifies listeners.
     */
    @Override public void func_70299_a(int i, ItemStack st) { slots.set(i, st); }
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IInventory {
    /** getSizeInventory */
    int func_70302_i_();
    /** getStackInSlot */
    ItemStack func_70301_a(int index);
    /** setInventorySlotContents */
    void func_70299_a(int index, ItemStack stack);
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.tileentity;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;

/** A tile entity with slots. */
public abstract class TileEntityLockable extends TileEntity implements IInventory {
    private final InventoryBasic slots;

    protected TileEntityLockable(int size) { slots = new InventoryBasic("", false, size); }

    @Override public int func_70302_i_() { return slots.func_70302_i_(); }
    @Override public ItemStack func_70301_a(int i) { return slots.func_70301_a(i); }
    @Override public void func_70299_a(int i, ItemStack st) { slots.func_70299_a(i, st); }
}

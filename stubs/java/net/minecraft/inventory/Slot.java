/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class Slot {
    public final IInventory field_75224_c;
    private final int index;
    /** xPos, yPos inside the container's GUI */
    public int field_75223_e, field_75221_f;

    public Slot(IInventory inv, int index, int x, int y) { field_75224_c = inv; this.index = index; field_75223_e = x; field_75221_f = y; }

    /** getHasStack */
    public boolean func_75216_d() { return !func_75211_c().func_190926_b(); }
    /** getStack */
    public ItemStack func_75211_c() { return field_75224_c.func_70301_a(index); }
}

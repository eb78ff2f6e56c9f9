/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** Slots 0-8 the hotbar, 9-35 the main inventory. */
public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191196_a();
    /** currentItem */
    public int field_70461_c;

    public InventoryPlayer(EntityPlayer player) {
        for (int i = 0; i < 36; i++) field_70462_a.add(ItemStack.field_190927_a);
    }

    /** getCurrentItem */
    public ItemStack func_70448_g() { return field_70462_a.get(field_70461_c); }

    /** addItemStackToInventory: fills like stacks, then empty slots; true when any was taken. */
    public boolean func_70441_a(ItemStack st) {
        if (st.func_190926_b()) return false;
        int before = st.func_190916_E();
        // Matches on item and meta only; the game also requires equal NBT.
        for (ItemStack in : field_70462_a)
            if (!in.func_190926_b() && in.func_77973_b() == st.func_77973_b() && in.func_77960_j() == st.func_77960_j()) move(st, in);
        for (int i = 0; i < field_70462_a.size() && !st.func_190926_b(); i++)
            if (field_70462_a.get(i).func_190926_b()) {
                ItemStack in = st.func_77946_l();
                in.func_190920_e(0);
                field_70462_a.set(i, in);
                move(st, in);
            }
        return st.func_190916_E() < before;
    }

    private static void move(ItemStack from, ItemStack to) {
        int n = Math.min(from.func_190916_E(), to.func_77976_d() - to.func_190916_E());
        to.func_190920_e(to.func_190916_E() + n);
        from.func_190920_e(from.func_190916_E() - n);
    }

    /**
     * Counts 36; the game's 41 adds four armour slots and the offhand.
     */
    @Override public int func_70302_i_() { return field_70462_a.size(); }
    @Override public ItemStack func_70301_a(int i) { return field_70462_a.get(i); }
    @Override public void func_70299_a(int i, ItemStack st) { field_70462_a.set(i, st); }
}

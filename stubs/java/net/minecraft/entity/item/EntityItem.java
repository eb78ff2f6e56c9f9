/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private final ItemStack stack;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        this.stack = stack;
        field_70130_N = field_70131_O = 0.25F;
        // Zero yaw and no motion here; the game randomises both.
        func_70012_b(x, y, z, 0F, 0F);
    }

    /** getItem */
    public ItemStack func_92059_d() { return stack; }
    /** setNoPickupDelay */
    public void func_174868_q() {}
}

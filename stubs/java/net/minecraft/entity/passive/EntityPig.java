/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityPig extends EntityLivingBase {
    public EntityPig(World world) { super(world); field_70131_O = 0.9F; field_70130_N = 0.9F; }
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityZombie extends EntityLivingBase implements IMob {
    /**
     * Height stays 1.8; game zombies are 1.95.
     */
    public EntityZombie(World world) { super(world); }
}

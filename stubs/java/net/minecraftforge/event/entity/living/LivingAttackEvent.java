/* Stand-in for Forge (1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

public class LivingAttackEvent extends LivingEvent {
    /**
     * Source and amount are dropped here; Forge keeps them for getSource and getAmount.
     */
    public LivingAttackEvent(EntityLivingBase entity, DamageSource source, float amount) { super(entity); }
}

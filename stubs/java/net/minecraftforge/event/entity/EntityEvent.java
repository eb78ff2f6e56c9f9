/* Stand-in for Forge (1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityEvent extends Event {
    /**
     * The entity is dropped here, whereas Forge's EntityEvent keeps it for getEntity.
     */
    public EntityEvent(Entity entity) {}
}

/* Stand-in for Forge (1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraftforge.fml.common.registry;

import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Holds no entity class or name here, unlike Forge's EntityEntry.
 */
public class EntityEntry extends IForgeRegistryEntry.Impl<EntityEntry> {
}

/* Stand-in for Forge (1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraftforge.fml.common;

/**
 * Empty here, whereas Forge's ModContainer exposes getModId, getName and getVersion.
 */
public interface ModContainer {
}

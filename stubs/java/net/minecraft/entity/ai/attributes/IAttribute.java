/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.util;

public class DamageSource {
    /** GENERIC */
    public static final DamageSource field_76377_j = new DamageSource("generic");

    /**
     * The type is dropped; the game's DamageSource keeps it.
     */
    public DamageSource(String type) {}
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.potion;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    private final boolean bad;

    public Potion(boolean bad) { this.bad = bad; }

    /** isBadEffect */
    public boolean func_76398_f() { return bad; }
}

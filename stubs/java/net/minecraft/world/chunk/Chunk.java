/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.world.chunk;

public class Chunk {
    /** x, z */
    public final int field_76635_g, field_76647_h;

    public Chunk(int x, int z) { field_76635_g = x; field_76647_h = z; }
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.block.material;

public class MapColor {
    public final int field_76291_p;

    /**
     * The game's map colors are fixed constants with an index; this constructor is public and
     * takes no index.
     */
    public MapColor(int rgb) { field_76291_p = rgb; }
}

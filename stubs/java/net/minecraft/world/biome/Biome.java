/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.world.biome;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Biome extends IForgeRegistryEntry.Impl<Biome> {
    /** The one biome of the stand-in's worlds. */
    public static final Biome PLAINS = new Biome(0x91BD59, 0x77AB2F).setRegistryName("plains");

    private final int grass, foliage;

    /**
     * Colours stay fixed here; the game derives them from the biome's temperature and rainfall.
     */
    public Biome(int grass, int foliage) { this.grass = grass; this.foliage = foliage; }

    /** getGrassColorAtPos */
    public int func_180627_b(BlockPos pos) { return grass; }
    /** getFoliageColorAtPos */
    public int func_180625_c(BlockPos pos) { return foliage; }
}

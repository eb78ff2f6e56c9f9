/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;

public class WorldServer extends World {
    public WorldServer(int dimension, IBlockState... layers) { super(dimension, layers); }
}

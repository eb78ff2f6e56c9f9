/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.renderer;

public class BlockRendererDispatcher {
    private final BlockModelShapes shapes = new BlockModelShapes();

    /** getBlockModelShapes */
    public BlockModelShapes func_175023_a() { return shapes; }
}

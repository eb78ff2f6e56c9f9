/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    /** getFrameTextureData: the stand-in keeps no pixels. */
    public int[][] func_147965_a(int index) { return new int[0][]; }
}

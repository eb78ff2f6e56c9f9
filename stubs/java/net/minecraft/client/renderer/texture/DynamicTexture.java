/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public class DynamicTexture {
    private final int[] data;
    public final int width, height;

    public DynamicTexture(BufferedImage img) {
        width = img.getWidth();
        height = img.getHeight();
        // Only the pixels are kept; the game also uploads them to a GL texture.
        data = img.getRGB(0, 0, width, height, null, 0, width);
    }

    /** getTextureData */
    public int[] func_110565_c() { return data; }
}

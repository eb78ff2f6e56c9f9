/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** The stand-in has no textures: no block has a sprite. */
public class BlockModelShapes {
    /** getTexture */
    public TextureAtlasSprite func_178122_a(IBlockState state) { return null; }
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    /** POSITION_COLOR, POSITION_TEX */
    public static final VertexFormat field_181706_f = new VertexFormat(), field_181707_g = new VertexFormat();
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.renderer.entity;

public class RenderManager {
    /** viewerPosX, Y, Z: the camera, set by the host each frame */
    public double field_78730_l, field_78731_m, field_78728_n;
}

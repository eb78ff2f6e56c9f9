/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.renderer;

import java.util.Locale;

public class RenderGlobal {
    /** drawBoundingBox: recorded for the host, in camera-relative coordinates as given. */
    public static void func_189698_a(BufferBuilder buffer, double minX, double minY, double minZ, double maxX, double maxY, double maxZ,
                                     float r, float g, float b, float a) {
        // The colour is not recorded; the game draws the box in it.
        host.Host.drawn(String.format(Locale.ROOT, "box %.2f %.2f %.2f %.2f %.2f %.2f", minX, minY, minZ, maxX, maxY, maxZ));
    }
}

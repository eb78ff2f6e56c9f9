/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.renderer;

/** Draws nothing: lines (GL_LINES, mode 1) are recorded for the host. */
public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();

    /** getInstance */
    public static Tessellator func_178181_a() { return INSTANCE; }
    /** getBuffer */
    public BufferBuilder func_178180_c() { return buffer; }

    /** draw */
    public void func_78381_a() {
        // Other modes, such as quads, are cleared without a record; the game draws every mode.
        if (buffer.mode == 1)
            for (int i = 0; i + 1 < buffer.vertices.size(); i += 2) {
                double[] a = buffer.vertices.get(i), b = buffer.vertices.get(i + 1);
                host.Host.drawn(String.format(java.util.Locale.ROOT, "line %.2f %.2f %.2f %.2f %.2f %.2f", a[0], a[1], a[2], b[0], b[1], b[2]));
            }
        buffer.vertices.clear();
    }
}

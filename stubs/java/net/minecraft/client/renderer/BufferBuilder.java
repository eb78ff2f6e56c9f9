/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

/** Keeps the vertices of what is being drawn, for the Tessellator. */
public class BufferBuilder {
    int mode;
    final List<double[]> vertices = new ArrayList<double[]>();
    /**
     * Only positions are kept; colour and texture coordinates are dropped, unlike the game's
     * buffer.
     */
    private double[] current;

    /** begin */
    public void func_181668_a(int glMode, VertexFormat format) { mode = glMode; vertices.clear(); }
    /** pos */
    public BufferBuilder func_181662_b(double x, double y, double z) { current = new double[] {x, y, z}; return this; }
    /** color */
    public BufferBuilder func_181666_a(float r, float g, float b, float a) { return this; }
    /** tex */
    public BufferBuilder func_187315_a(double u, double v) { return this; }
    /** endVertex */
    public void func_181675_d() { vertices.add(current); }
}

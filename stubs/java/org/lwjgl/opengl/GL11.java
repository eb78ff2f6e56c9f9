/* Stand-in for LWJGL 2: not the product, only what the mod, the start and the tests call. No GL: calls do nothing. */
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_SCISSOR_TEST = 3089;

    public static void glEnable(int cap) {}
    public static void glDisable(int cap) {}
    public static void glScissor(int x, int y, int w, int h) {}
    public static void glLineWidth(float w) {}
}

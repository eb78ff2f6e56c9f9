/* Stand-in for LWJGL 2: not the product, only what the mod, the start and the tests call. No GL: calls do nothing. */
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_SCISSOR_TEST = 3089;
    public static final int GL_MODELVIEW_STACK_DEPTH = 2979;
    private static int depth = 1;

    public static void glEnable(int cap) {}
    public static void glDisable(int cap) {}
    public static void glScissor(int x, int y, int w, int h) {}
    public static void glLineWidth(float w) {}
    /** The matrix stack keeps only its depth (popping the last one is an error in GL: ignored here). */
    public static void glPushMatrix() { depth++; }
    public static void glPopMatrix() { if (depth > 1) depth--; }
    /** Only the modelview stack depth is answered; anything else reads 0. */
    public static int glGetInteger(int pname) { return pname == GL_MODELVIEW_STACK_DEPTH ? depth : 0; }
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.renderer;

/** No GL here: every state change does nothing, but the matrix push and pop go to GL11 as in the game. */
public class GlStateManager {
    /** pushMatrix */ public static void func_179094_E() { org.lwjgl.opengl.GL11.glPushMatrix(); }
    /** popMatrix */ public static void func_179121_F() { org.lwjgl.opengl.GL11.glPopMatrix(); }
    /** translate */ public static void func_179109_b(float x, float y, float z) {}
    /** scale */ public static void func_179152_a(float x, float y, float z) {}
    /** disableTexture2D */ public static void func_179090_x() {}
    /** enableTexture2D */ public static void func_179098_w() {}
    /** disableLighting */ public static void func_179140_f() {}
    /** enableLighting */ public static void func_179145_e() {}
    /** disableDepth */ public static void func_179097_i() {}
    /** enableDepth */ public static void func_179126_j() {}
    /** enableBlend */ public static void func_179147_l() {}
    /** disableBlend */ public static void func_179084_k() {}
    /** tryBlendFuncSeparate */ public static void func_179120_a(int a, int b, int c, int d) {}
    /** disableAlpha */ public static void func_179118_c() {}
    /** enableAlpha */ public static void func_179141_d() {}
    /** shadeModel */ public static void func_179103_j(int mode) {}
    /** color */ public static void func_179131_c(float r, float g, float b, float a) {}
}

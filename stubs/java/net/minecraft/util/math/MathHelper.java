/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.util.math;

public class MathHelper {
    public static int func_76128_c(double v) { int i = (int) v; return v < i ? i - 1 : i; }
    public static int func_76125_a(int v, int lo, int hi) { return v < lo ? lo : v > hi ? hi : v; }
}

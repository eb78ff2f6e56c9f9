/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.util;

public enum EnumFacing {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public final int dx, dy, dz;

    EnumFacing(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }

    /** getName */
    public String func_176610_l() { return name().toLowerCase(); }

    /** The horizontal facing of a yaw in degrees (0 = south, 90 = west). */
    public static EnumFacing fromYaw(double yaw) {
        EnumFacing[] h = {SOUTH, WEST, NORTH, EAST};
        return h[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
    }
}

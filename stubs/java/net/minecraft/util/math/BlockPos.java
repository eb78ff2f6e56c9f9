/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class BlockPos {
    /**
     * The coordinates sit here and are not final, so MutableBlockPos changes them in place; in the
     * game, BlockPos keeps its coordinates in the final fields of Vec3i.
     */
    protected int x, y, z;

    public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public BlockPos(double x, double y, double z) { this(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z)); }
    public BlockPos(Entity e) { this(e.field_70165_t, e.field_70163_u, e.field_70161_v); }

    public int func_177958_n() { return x; }
    public int func_177956_o() { return y; }
    public int func_177952_p() { return z; }
    public BlockPos func_177984_a() { return new BlockPos(x, y + 1, z); }
    public BlockPos func_177977_b() { return new BlockPos(x, y - 1, z); }
    public BlockPos func_177972_a(EnumFacing f) { return new BlockPos(x + f.dx, y + f.dy, z + f.dz); }

    @Override public boolean equals(Object o) {
        if (!(o instanceof BlockPos)) return false;
        BlockPos p = (BlockPos) o;
        return p.x == x && p.y == y && p.z == z;
    }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    @Override public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos func_181079_c(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
    }
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.block.material.Material;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class Entity {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A;
    /**
     * onGround starts true here; in the game it starts false.
     */
    public boolean field_70122_E = true, field_70123_F, field_70145_X, field_70133_I;
    public float field_70143_R;
    /**
     * Every entity steps 0.6 here; in the game only living ones do.
     */
    public float field_70138_W = 0.6F;
    public int field_71093_bK;
    /** width, height */
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;
    /** fire ticks */
    public int fire;
    protected UUID uuid = UUID.randomUUID();
    private boolean sprinting;
    private int air = 300;

    public Entity(World world) { field_70170_p = world; }

    /** getEntityBoundingBox */
    public AxisAlignedBB func_174813_aQ() {
        // Rebuilt from position and size on each call; the game's stored box ignores direct writes
        // to the position fields.
        double w = field_70130_N / 2;
        return new AxisAlignedBB(field_70165_t - w, field_70163_u, field_70161_v - w, field_70165_t + w, field_70163_u + field_70131_O, field_70161_v + w);
    }
    /** getDistanceSq */
    public double func_70068_e(Entity e) {
        double dx = field_70165_t - e.field_70165_t, dy = field_70163_u - e.field_70163_u, dz = field_70161_v - e.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }
    /** isInWater: the block at the feet is water */
    public boolean func_70090_H() { return field_70170_p.func_180495_p(func_180425_c()).func_185904_a() == Material.field_151586_h; }
    /** isSneaking */
    public boolean func_70093_af() { return false; }
    /** isSprinting */
    public boolean func_70051_ag() { return sprinting; }
    /** setSprinting */
    public void func_70031_b(boolean b) { sprinting = b; }
    /** getEyeHeight */
    public float func_70047_e() { return field_70131_O * 0.85F; }
    /** isEntityAlive */
    public boolean func_70089_S() { return true; }
    /** extinguish */
    public void func_70066_B() { fire = 0; }
    /** getAir */
    public int func_70086_ai() { return air; }
    /** setAir */
    public void func_70050_g(int a) { air = a; }
    /** setPositionAndUpdate */
    public void func_70634_a(double x, double y, double z) { func_70012_b(x, y, z, field_70177_z, field_70125_A); }
    /** setLocationAndAngles */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        // The game also resets the previous positions and moves the box here.
        field_70165_t = x; field_70163_u = y; field_70161_v = z; field_70177_z = yaw; field_70125_A = pitch;
    }
    /** getUniqueID */
    public UUID func_110124_au() { return uuid; }
    /** getName */
    public String func_70005_c_() { return getClass().getSimpleName().replace("Entity", ""); }
    /** getPosition */
    public BlockPos func_180425_c() { return new BlockPos(this); }
    /** getHorizontalFacing */
    public EnumFacing func_174811_aO() { return EnumFacing.fromYaw(field_70177_z); }
    /** sendMessage */
    public void func_145747_a(ITextComponent text) {}
    /** playSound */
    public void func_184185_a(SoundEvent e, float volume, float pitch) { host.Host.record("sound " + e.name + " " + pitch); }
}

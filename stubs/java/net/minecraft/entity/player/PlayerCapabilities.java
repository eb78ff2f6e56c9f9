/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.entity.player;

public class PlayerCapabilities {
    /** isCreativeMode, isFlying, allowFlying */
    public boolean field_75098_d, field_75100_b, field_75101_c;
    private float flySpeed = 0.05F;

    /** getFlySpeed */
    public float func_75093_a() { return flySpeed; }
    /** setFlySpeed */
    public void func_75092_a(float v) { flySpeed = v; }
}

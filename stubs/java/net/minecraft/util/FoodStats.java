/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.util;

public class FoodStats {
    private int foodLevel = 20;

    /** getFoodLevel */
    public int func_75116_a() { return foodLevel; }
    /** setFoodLevel */
    public void func_75114_a(int v) { foodLevel = v; }
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.entity.ai.attributes;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private double base;

    public ModifiableAttributeInstance(IAttribute attribute, double base) { this.base = base; }

    @Override public double func_111125_b() { return base; }
    @Override public void func_111128_a(double v) { base = v; }
}

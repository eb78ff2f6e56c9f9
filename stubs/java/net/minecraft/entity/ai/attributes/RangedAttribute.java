/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute {
    private final String name;

    public RangedAttribute(IAttribute parent, String name, double defaultValue, double min, double max) {
        this.name = name;
    }

    @Override public String func_111108_a() { return name; }
}

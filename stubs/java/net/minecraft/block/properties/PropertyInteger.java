/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.block.properties;

import com.google.common.base.Optional;

public class PropertyInteger implements IProperty<Integer> {
    private final String name;
    public final int min, max;

    /**
     * The game throws when min is negative or max is not above min; this stub checks neither.
     */
    public PropertyInteger(String name, int min, int max) { this.name = name; this.min = min; this.max = max; }

    @Override public String func_177701_a() { return name; }
    @Override public Optional<Integer> func_185929_b(String value) {
        try {
            int v = Integer.parseInt(value);
            return v >= min && v <= max ? Optional.of(v) : Optional.<Integer>absent();
        } catch (NumberFormatException e) {
            return Optional.absent();
        }
    }
}

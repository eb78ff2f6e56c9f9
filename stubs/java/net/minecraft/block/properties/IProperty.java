/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.block.properties;

import com.google.common.base.Optional;

public interface IProperty<T extends Comparable<T>> {
    /** getName */
    String func_177701_a();
    /** parseValue */
    Optional<T> func_185929_b(String value);
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.util;

import java.util.ArrayList;

/**
 * Accepts null elements, unlike the game's NonNullList, which throws on null.
 */
public class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> func_191196_a() { return new NonNullList<E>(); }
}

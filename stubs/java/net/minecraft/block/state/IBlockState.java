/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;

public interface IBlockState {
    /** getBlock */
    Block func_177230_c();
    /** getMaterial */
    Material func_185904_a();
    /** withProperty */
    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);
}

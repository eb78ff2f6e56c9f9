/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;

/** The states of a block: one per value of its only property (the value is the meta), or one. */
public class BlockStateContainer {
    private final PropertyInteger property;
    private final StateImplementation[] states;

    public BlockStateContainer(Block block, PropertyInteger property) {
        this.property = property;
        // The game makes one state for each combination of all of a block's properties; this holds
        // at most one integer property and makes a state for every index from 0 up to max.
        int n = property == null ? 1 : property.max + 1;
        states = new StateImplementation[n];
        for (int i = 0; i < n; i++) states[i] = new StateImplementation(block, i);
    }

    /** getProperty; null when the block has none of that name */
    public IProperty<?> func_185920_a(String name) {
        return property != null && property.func_177701_a().equals(name) ? property : null;
    }

    public IBlockState state(int meta) {
        if (meta < 0 || meta >= states.length || (property != null && meta < property.min))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + meta);
        return states[meta];
    }

    public class StateImplementation implements IBlockState {
        private final Block block;
        public final int meta;

        StateImplementation(Block block, int meta) { this.block = block; this.meta = meta; }

        @Override public Block func_177230_c() { return block; }
        @Override public Material func_185904_a() { return block.material; }
        @Override public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> p, V value) {
            if (p != property) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist");
            return state((Integer) value);
        }
        @Override public String toString() { return block.getRegistryName() + (property == null ? "" : "[" + property.func_177701_a() + "=" + meta + "]"); }
    }
}

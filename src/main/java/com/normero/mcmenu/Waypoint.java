/*
 * An immutable waypoint record: a name, a BlockPos and a dimension number, all set once in the
 * constructor.
 */
package com.normero.mcmenu;

import net.minecraft.util.math.BlockPos;

/** A named spot to travel back to: a block position in a dimension. */
public class Waypoint {
    public final String name;
    public final BlockPos pos;
    public final int dim;

    public Waypoint(String name, BlockPos pos, int dim) {
        this.name = name;
        this.pos = pos;
        this.dim = dim;
    }
}

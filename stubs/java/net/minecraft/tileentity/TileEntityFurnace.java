/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.tileentity;

/** Slots: 0 input, 1 fuel, 2 output. */
public class TileEntityFurnace extends TileEntityLockable {
    public TileEntityFurnace() { super(3); }
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityFurnace;

public class BlockFurnace extends Block {
    /**
     * The game's furnace takes a burning flag and has a facing property; this one has neither.
     */
    public BlockFurnace() { super(Material.ROCK); }
    @Override public TileEntity createTileEntity() { return new TileEntityFurnace(); }
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;

public class BlockChest extends Block {
    /**
     * The game's chest also takes a chest type and has a facing property; this one has no
     * property, so every meta gives its one state.
     */
    public BlockChest() { super(Material.WOOD); }
    @Override public TileEntity createTileEntity() { return new TileEntityChest(); }
}

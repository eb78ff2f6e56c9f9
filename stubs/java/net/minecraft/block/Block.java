/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespacedDefaultedByKey;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    public static final RegistryNamespacedDefaultedByKey<ResourceLocation, Block> field_149771_c =
            new RegistryNamespacedDefaultedByKey<ResourceLocation, Block>();

    public final Material material;
    private final PropertyInteger property;
    private final BlockStateContainer states;

    public Block(Material material) { this(material, null); }

    /** A block whose meta is the value of its one property. */
    public Block(Material material, PropertyInteger property) {
        this.material = material;
        this.property = property;
        this.states = new BlockStateContainer(this, property);
    }

    /** getBlockFromName; null when no such block */
    public static Block func_149684_b(String name) { return field_149771_c.func_82594_a(new ResourceLocation(name)); }

    /** getDefaultState */
    public IBlockState func_176223_P() { return states.state(property == null ? 0 : property.min); }
    /** getStateFromMeta */
    public IBlockState func_176203_a(int meta) { return property == null ? func_176223_P() : states.state(meta); }
    /** getBlockState */
    public BlockStateContainer func_176194_O() { return states; }

    /** The tile entity a placed block of this kind keeps, or null. */
    public TileEntity createTileEntity() { return null; }
}

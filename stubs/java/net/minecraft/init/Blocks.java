/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.init;

import net.minecraft.block.*;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

/** The vanilla blocks; each with an item is registered with its item under the same name. */
public class Blocks {
    private static final String[] WOOL = {"White Wool", "Orange Wool", "Magenta Wool", "Light Blue Wool", "Yellow Wool",
        "Lime Wool", "Pink Wool", "Gray Wool", "Light Gray Wool", "Cyan Wool", "Purple Wool", "Blue Wool", "Brown Wool",
        "Green Wool", "Red Wool", "Black Wool"};
    public static final Block field_150350_a = reg("air", new Block(Material.AIR));
    public static final Block field_150348_b = reg("stone", new Block(Material.ROCK), "Stone");
    public static final BlockGrass field_150349_c = reg("grass", new BlockGrass(Material.GRASS), "Grass Block");
    public static final Block field_150346_d = reg("dirt", new Block(Material.GROUND), "Dirt");
    public static final Block field_150347_e = reg("cobblestone", new Block(Material.ROCK), "Cobblestone");
    public static final Block field_150344_f = reg("planks", new Block(Material.WOOD), "Oak Wood Planks");
    public static final Block field_150357_h = reg("bedrock", new Block(Material.ROCK), "Bedrock");
    public static final Block field_150355_j = reg("water", new Block(Material.field_151586_h));
    public static final Block field_150352_o = reg("gold_ore", new BlockOre(Material.ROCK), "Gold Ore");
    public static final Block field_150366_p = reg("iron_ore", new BlockOre(Material.ROCK), "Iron Ore");
    public static final Block field_150365_q = reg("coal_ore", new BlockOre(Material.ROCK), "Coal Ore");
    public static final Block field_150364_r = reg("log", new BlockLog(Material.WOOD), "Oak Wood");
    public static final BlockLeaves field_150362_t = reg("leaves", new BlockLeaves(Material.LEAVES), "Oak Leaves");
    public static final Block field_150359_w = reg("glass", new Block(Material.GLASS), "Glass");
    public static final Block field_150369_x = reg("lapis_ore", new BlockOre(Material.ROCK), "Lapis Lazuli Ore");
    public static final Block field_150343_Z = reg("obsidian", new Block(Material.ROCK), "Obsidian");
    public static final Block field_150478_aa = reg("torch", new Block(Material.CIRCUITS), "Torch");
    public static final Block field_150480_ab = reg("fire", new Block(Material.FIRE));
    public static final Block field_150474_ac = reg("mob_spawner", new Block(Material.ROCK), "Monster Spawner");
    public static final BlockChest field_150486_ae = reg("chest", new BlockChest(), "Chest");
    public static final Block field_150482_ag = reg("diamond_ore", new BlockOre(Material.ROCK), "Diamond Ore");
    public static final Block field_150464_aj = reg("wheat", new Block(Material.PLANTS, new PropertyInteger("age", 0, 7)));
    public static final Block field_150458_ak = reg("farmland", new Block(Material.GROUND, new PropertyInteger("moisture", 0, 7)), "Farmland");
    public static final Block field_150460_al = reg("furnace", new BlockFurnace(), "Furnace");
    public static final Block field_150470_am = reg("lit_furnace", new BlockFurnace());
    public static final Block field_150468_ap = reg("ladder", new Block(Material.CIRCUITS), "Ladder");
    public static final Block field_150450_ax = reg("redstone_ore", new Block(Material.ROCK), "Redstone Ore");
    public static final Block field_150439_ay = reg("lit_redstone_ore", new Block(Material.ROCK));
    public static final Block field_150424_aL = reg("netherrack", new Block(Material.ROCK), "Netherrack");
    public static final BlockPortal field_150427_aO = reg("portal", new BlockPortal());
    public static final Block field_150417_aV = reg("stonebrick", new Block(Material.ROCK), "Stone Bricks");
    public static final Block field_150377_bs = reg("end_stone", new Block(Material.ROCK), "End Stone");
    public static final Block field_150412_bA = reg("emerald_ore", new BlockOre(Material.ROCK), "Emerald Ore");
    public static final BlockChest field_150447_bR = reg("trapped_chest", new BlockChest(), "Trapped Chest");
    public static final Block field_150449_bY = reg("quartz_ore", new BlockOre(Material.ROCK), "Nether Quartz Ore");
    public static final Block field_150402_ci = reg("coal_block", new Block(Material.ROCK), "Block of Coal");

    static {
        reg("lava", new Block(Material.LAVA));
        // Ground material here; the game's sand uses sand material.
        reg("sand", new Block(Material.GROUND), "Sand");
        reg("sandstone", new Block(Material.ROCK), "Sandstone");
        reg("tallgrass", new BlockTallGrass(Material.PLANTS), "Grass");
        // An integer colour here; the game uses an enum of dye colours.
        reg("wool", new Block(Material.CLOTH, new PropertyInteger("color", 0, 15)), WOOL);
        reg("gold_block", new Block(Material.IRON), "Block of Gold");
        reg("iron_block", new Block(Material.IRON), "Block of Iron");
        reg("stone_slab", new Block(Material.ROCK), "Stone Slab");
        reg("bookshelf", new Block(Material.WOOD), "Bookshelf");
        reg("crafting_table", new Block(Material.WOOD), "Crafting Table");
        reg("iron_door", new Block(Material.IRON));
        // Ground material here; the game's snow block uses crafted snow.
        reg("snow", new Block(Material.GROUND), "Snow");
        reg("fence", new Block(Material.WOOD), "Oak Fence");
        reg("glowstone", new Block(Material.GLASS), "Glowstone");
        reg("iron_bars", new Block(Material.IRON), "Iron Bars");
        reg("vine", new BlockVine(Material.PLANTS), "Vines");
        reg("fence_gate", new Block(Material.WOOD), "Oak Fence Gate");
        reg("enchanting_table", new Block(Material.ROCK), "Enchantment Table");
        reg("beacon", new Block(Material.GLASS), "Beacon");
        // Iron material here; the game's anvil has its own anvil material.
        reg("anvil", new Block(Material.IRON), "Anvil");
        reg("quartz_block", new Block(Material.ROCK), "Block of Quartz");
        reg("hay_block", new Block(Material.GRASS), "Hay Bale");
        reg("double_plant", new BlockDoublePlant(Material.PLANTS), "Sunflower");
        reg("sea_lantern", new Block(Material.GLASS), "Sea Lantern");
        reg("emerald_block", new Block(Material.IRON), "Block of Emerald");
    }

    /**
     * Each item name becomes one meta variant, so stone, planks, logs, leaves and others have one
     * creative variant here, where the game lists several.
     */
    private static <T extends Block> T reg(String name, T block, String... itemNames) {
        block.setRegistryName(name);
        Block.field_149771_c.func_82595_a(new ResourceLocation(name), block);
        if (itemNames.length > 0) Items.register(name, new Item(block, itemNames));
        return block;
    }
}

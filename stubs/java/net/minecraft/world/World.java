/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;

/**
 * Block states by position: set ones, else the flat layers from y 0 up, else air. A client world
 * shares its server world's blocks, tile entities and loaded chunks (the game sends them over);
 * each keeps its own entity list.
 */
public abstract class World {
    public final boolean field_72995_K;
    /** loadedEntityList */
    public final List<Entity> field_72996_f = new ArrayList<Entity>();
    public final WorldProvider field_73011_w;
    private final Map<BlockPos, IBlockState> blocks;
    private final Map<BlockPos, TileEntity> tiles;
    private final Set<Long> loaded;
    private final IBlockState[] layers;
    /**
     * A fixed spawn point; the game reads it from the world's saved info.
     */
    private final BlockPos spawn = new BlockPos(8, 64, 8);

    protected World(int dimension, IBlockState... layers) {
        field_72995_K = false;
        field_73011_w = new WorldProvider(dimension);
        blocks = new HashMap<BlockPos, IBlockState>();
        tiles = new HashMap<BlockPos, TileEntity>();
        loaded = new HashSet<Long>();
        this.layers = layers;
    }

    /** The client's copy of {@code server}. */
    protected World(World server) {
        field_72995_K = true;
        field_73011_w = server.field_73011_w;
        blocks = server.blocks;
        tiles = server.tiles;
        loaded = server.loaded;
        layers = server.layers;
    }

    /** getBlockState */
    public IBlockState func_180495_p(BlockPos pos) {
        int y = pos.func_177956_o();
        if (y < 0 || y > 255) return Blocks.field_150350_a.func_176223_P();
        IBlockState s = blocks.get(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p()));
        if (s != null) return s;
        return y < layers.length ? layers[y] : Blocks.field_150350_a.func_176223_P();
    }

    /** setBlockState: a chest or furnace gets its tile entity, a replaced block loses its own. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        int y = pos.func_177956_o();
        if (y < 0 || y > 255) return false;
        BlockPos at = new BlockPos(pos.func_177958_n(), y, pos.func_177952_p());
        Block old = func_180495_p(at).func_177230_c();
        // Flags are ignored, so no neighbours are updated, and setting the state already there
        // still returns true, where the game returns false.
        blocks.put(at, state);
        if (old != state.func_177230_c()) {
            tiles.remove(at);
            TileEntity te = state.func_177230_c().createTileEntity();
            if (te != null) tiles.put(at, te);
        }
        return true;
    }

    /** isAirBlock */
    public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a; }
    /** getTileEntity */
    public TileEntity func_175625_s(BlockPos pos) { return tiles.get(new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p())); }
    /** isBlockLoaded */
    public boolean func_175667_e(BlockPos pos) { return loaded.contains(key(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4)); }
    /** getChunkFromChunkCoords: loads it */
    public Chunk func_72964_e(int cx, int cz) { loaded.add(key(cx, cz)); return new Chunk(cx, cz); }

    private static long key(int cx, int cz) { return ((long) cx << 32) ^ (cz & 0xFFFFFFFFL); }

    /** getTopSolidOrLiquidBlock: the position above the highest solid block of the column, leaves left out. */
    public BlockPos func_175672_r(BlockPos pos) {
        for (int y = 255; y >= 0; y--) {
            BlockPos p = new BlockPos(pos.func_177958_n(), y, pos.func_177952_p());
            Material m = func_180495_p(p).func_185904_a();
            if (m.func_76220_a() && m != Material.LEAVES) return p.func_177984_a();
        }
        return new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p());
    }

    /** getSpawnPoint */
    public BlockPos func_175694_M() { return spawn; }
    /** getSeaLevel */
    public int func_181545_F() { return 63; }
    /** getBiome */
    public Biome func_180494_b(BlockPos pos) { return Biome.PLAINS; }

    /** getEntitiesWithinAABB */
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        List<T> out = new ArrayList<T>();
        for (Entity e : field_72996_f) {
            AxisAlignedBB b = e.func_174813_aQ();
            // Spectating players are included here; the game's two-argument overload leaves them
            // out.
            if (type.isInstance(e) && b.field_72340_a < box.field_72336_d && b.field_72336_d > box.field_72340_a
                    && b.field_72338_b < box.field_72337_e && b.field_72337_e > box.field_72338_b
                    && b.field_72339_c < box.field_72334_f && b.field_72334_f > box.field_72339_c) out.add(type.cast(e));
        }
        return out;
    }

    /** spawnEntity */
    public boolean func_72838_d(Entity e) {
        // No join event is posted and nothing can cancel the spawn, unlike the game, so the entity
        // is always added.
        e.field_70170_p = this;
        e.field_71093_bK = field_73011_w.getDimension();
        field_72996_f.add(e);
        return true;
    }

    /** destroyBlock: the block turns to air, dropping its item when asked. */
    public boolean func_175655_b(BlockPos pos, boolean drop) {
        IBlockState s = func_180495_p(pos);
        if (s.func_177230_c() == Blocks.field_150350_a) return false;
        // The drop is the block's own item; the game drops whatever the block's drop rules give,
        // which may be another item or nothing.
        ItemStack st = new ItemStack(s.func_177230_c());
        if (drop && !st.func_190926_b())
            func_72838_d(new EntityItem(this, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, st));
        return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }
}

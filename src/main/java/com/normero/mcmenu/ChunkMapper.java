/*
 * Samples the colours of loaded chunks near the player into MapCache, as a surface layer and a
 * cave layer. A client tick handler does the work on every fifth END tick. It always remaps the
 * player's own chunk, then walks square rings outward up to 8 chunks and maps at most 6 chunks not
 * yet recorded. The set of already-mapped chunk keys is cleared when the player's dimension
 * changes or a client-side world unloads. The unload also flushes MapCache, which is otherwise
 * flushed once more than 15 seconds have passed since the last flush.
 */
package com.normero.mcmenu;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Live map sampling. Every few client ticks it looks at chunks that are
 * already loaded around the player and, if they haven't been mapped yet,
 * samples their surface and cave colours (see MapColors) into MapCache.
 * The cache is flushed periodically and when the client world unloads.
 */
public class ChunkMapper {

    /**
     * Packed keys of chunks already sampled in the current dimension. A chunk in this set is
     * resampled only when the call is forced.
     */
    private final Set<Long> mapped = new HashSet<Long>();
    /**
     * MIN_VALUE stands for no dimension seen yet, so the first tick always clears the set and
     * records the dimension.
     */
    private int lastDim = Integer.MIN_VALUE;
    private int tick = 0;
    private long lastFlush = System.currentTimeMillis();

    @SubscribeEvent
    public void onTick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null || mc.field_71439_g == null) return;
        World world = mc.field_71441_e;
        EntityPlayer p = mc.field_71439_g;
        int dim = p.field_71093_bK;

        // This runs on every tick, before the 5-tick throttle, so a dimension change is caught
        // even on skipped ticks.
        if (dim != lastDim) { mapped.clear(); lastDim = dim; }
        if (++tick % 5 != 0) return; // run roughly 4x/second

        // Shifting right by 4 turns a block coordinate into a chunk coordinate, rounding down.
        // Flooring first keeps negatives right: x = -0.5 floors to -1, giving chunk -1, where a
        // plain cast would give chunk 0.
        int pcx = floor(p.field_70165_t) >> 4;
        int pcz = floor(p.field_70161_v) >> 4;
        int py = floor(p.field_70163_u);
        BlockPos.MutableBlockPos bp = new BlockPos.MutableBlockPos();

        // Always capture the chunk you're standing in, even if already mapped.
        mapChunkIfLoaded(world, dim, pcx, pcz, py, bp, true);

        // Then nearby-loaded chunks, a few new ones per pulse.
        int R = 8;
        // Only chunks actually mapped use up the budget. Chunks that are already mapped or
        // unloaded cost nothing, so a pulse may scan every ring.
        int budget = 6;
        for (int ring = 1; ring <= R && budget > 0; ring++) {
            for (int dx = -ring; dx <= ring && budget > 0; dx++) {
                for (int dz = -ring; dz <= ring && budget > 0; dz++) {
                    // Keeps only the cells on the ring's border. For ring 2, (2,0) and (-1,2)
                    // pass, but (1,1) is skipped because it belongs to ring 1.
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) continue;
                    if (mapChunkIfLoaded(world, dim, pcx + dx, pcz + dz, py, bp, false)) budget--;
                }
            }
        }

        long now = System.currentTimeMillis();
        if (now - lastFlush > 15000) { MapCache.flush(); lastFlush = now; }
    }

    @SubscribeEvent
    public void onWorldUnload(WorldEvent.Unload e) {
        if (e.getWorld() != null && e.getWorld().field_72995_K) {
            MapCache.flush();
            mapped.clear();
            lastDim = Integer.MIN_VALUE;
        }
    }

    /**
     * A cast truncates toward zero, so a negative non-integer steps down one more: -2.3 casts to
     * -2, and since -2.3 < -2 the result is -3. For 2.7 the result stays 2.
     */
    private static int floor(double d) { int i = (int) d; return d < i ? i - 1 : i; }

    private boolean mapChunkIfLoaded(World world, int dim, int cx, int cz, int py,
                                     BlockPos.MutableBlockPos bp, boolean force) {
        // The high 32 bits hold cx and the low 32 bits hold cz. cz is masked so its sign extension
        // cannot overwrite cx: cx=1, cz=-1 gives 0x00000001FFFFFFFF.
        long key = ((long) cx << 32) ^ (cz & 0xFFFFFFFFL);
        if (!force && mapped.contains(key)) return false;
        // The loaded check probes the chunk's corner block at y=64, so even a forced call maps
        // nothing for an unloaded chunk.
        bp.func_181079_c(cx << 4, 64, cz << 4);
        if (!world.func_175667_e(bp)) return false;
        mapChunk(world, dim, cx, cz, py, bp);
        mapped.add(key);
        return true;
    }

    private void mapChunk(World world, int dim, int cx, int cz, int py,
                          BlockPos.MutableBlockPos bp) {
        // Both arrays hold 256 colours indexed z*16+x, in rows of constant z.
        int[] surf = new int[256];
        int[] cave = new int[256];
        for (int z = 0; z < 16; z++) {
            for (int x = 0; x < 16; x++) {
                int wx = (cx << 4) + x;
                int wz = (cz << 4) + z;
                // This opaque dark colour is kept if the height lookup or the surface colouring
                // throws.
                int s = 0xFF0A0A0A;
                try {
                    bp.func_181079_c(wx, 64, wz);
                    // Steps one block down from the position returned by the height lookup, so the
                    // block whose state is coloured sits directly beneath that position.
                    BlockPos below = world.func_175672_r(bp).func_177977_b();
                    s = MapColors.surface(world, world.func_180495_p(below), below);
                } catch (Throwable t) { /* keep dark */ }
                surf[z * 16 + x] = s;
                cave[z * 16 + x] = MapColors.cave(world, bp, wx, wz, py);
            }
        }
        MapCache.setChunkColors(MapCache.SURFACE, dim, cx, cz, surf);
        MapCache.setChunkColors(MapCache.CAVE, dim, cx, cz, cave);
    }
}

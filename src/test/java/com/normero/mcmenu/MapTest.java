/*
 * Tests the chunk mapper, the map cache and the world map screen by driving the game host tick by
 * tick and checking cached colours, region PNGs and the screen's drawn text. The surface helper
 * computes each expected colour from the client world through MapColors.surface, so no colour is
 * hard-coded. The first test fills the cache and saves it on a world unload, then uses the
 * screen's zoom, adds a waypoint with a click and teleports with a second button. The second test
 * writes synthetic chunk colours into the CAVE layer and checks how regions split at negative
 * coordinates, are written by flush and are read back from disk.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

import host.Host;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

/** The chunk mapper, map cache and world map screen. */
public class MapTest extends GameTest {

    /**
     * Expected map colour of the block at x, y, z in the client world, worked out the same way the
     * mapper colours a column.
     */
    static int surface(int x, int y, int z) {
        World w = Host.mc.field_71441_e;
        return MapColors.surface(w, w.func_180495_p(new BlockPos(x, y, z)), new BlockPos(x, y, z));
    }

    @Test
    public void mapperFillsTheCacheAndTheMapAddsWaypointsAndTeleports() throws Exception {
        // These ticks fix the mapper's timing: after four ticks cell 8,8 still reads 0, meaning
        // unmapped, and one more tick fills it. Changing when or how often the mapper runs breaks
        // these two assertions.
        Host.tick(4);
        assertEquals(0, MapCache.colorAt(MapCache.SURFACE, 0, 8, 8));
        Host.tick(1);
        assertEquals(surface(8, 63, 8), MapCache.colorAt(MapCache.SURFACE, 0, 8, 8)); // grass
        // The chest at 12 64 5 must give a colour unlike the grass below the player, so the cache
        // holds the topmost block of each column.
        assertEquals(surface(12, 64, 5), MapCache.colorAt(MapCache.SURFACE, 0, 12, 5)); // the chest
        assertNotEquals(surface(8, 63, 8), surface(12, 64, 5));
        // Block -8,-8 lies in chunk -1,-1, so the chunks around the player's chunk are mapped on
        // the same tick.
        assertNotEquals(0, MapCache.colorAt(MapCache.SURFACE, 0, -8, -8)); // a chunk of the first ring
        // Posting the unload event writes the cache to PNGs under config/mcmenu/map/dim<id>/s.
        // Region 0,0 has one pixel per block, so pixel 8,8 is block 8,8.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(mc.field_71441_e));
        File png = new File(game, "config/mcmenu/map/dim0/s/r.0.0.png");
        assertEquals(surface(8, 63, 8), ImageIO.read(png).getRGB(8, 8));

        fromMenu("World Map (2D)");
        assertTrue(drawn("Zoom: 2 blocks"));
        assertTrue(drawn("You: 8 64 8"));
        // Each wheel notch halves or doubles the blocks per cell: -1 goes from 2 to 4, and two
        // notches of +1 go from 4 to 1.
        Host.wheel(-1);
        assertTrue(drawn("Zoom: 4 blocks"));
        Host.wheel(1);
        Host.wheel(1);
        assertTrue(drawn("Zoom: 1 block"));
        // the player's cell is column 45, row 25 of the 3-pixel cells from 14, 48
        Host.click(14 + 50 * 3 + 1, 48 + 27 * 3 + 1);
        assertEquals(1, ClientState.waypoints.size());
        assertEquals(new BlockPos(13, 64, 10), ClientState.waypoints.get(0).pos);
        assertTrue(drawn("Added WP 1 at 13, 64, 10."));
        // The cell spans pixels +0 to +2 from its left edge, so the label's x of +5 puts it just
        // to the right.
        assertEquals(14 + 50 * 3 + 5, at("WP 1")[0]); // its mark, right of its cell

        // Button 1 on column 35, row 25 is 10 cells west of the player: block -2, 8. The player
        // lands on its centre, -1.5 64 8.5.
        Host.click(14 + 35 * 3 + 1, 48 + 25 * 3 + 1, 1);
        // The teleport is checked on the server player, so one tick is needed for it to take
        // effect.
        Host.tick(1);
        EntityPlayerMP sp = Host.server.func_184103_al().func_181057_v().get(0);
        assertEquals(-1.5, sp.field_70165_t, 0);
        assertEquals(64, sp.field_70163_u, 0);
        assertEquals(8.5, sp.field_70161_v, 0);
        assertTrue(drawn("You: -2 64 8"));
    }

    @Test
    public void regionsSplitAtNegativeCoordinatesAndReloadFromTheirPng() throws Exception {
        // One pixel per block of a 16×16 chunk, with pixel i's blue set to i, so a read-back names
        // its index. The index is z*16 + x within the chunk: block -1,-1 gives 255, block -16,-16
        // gives 0, and block -511,497 in chunk -32,31 gives 1*16+1 = 0x11.
        int[] px = new int[256];
        for (int i = 0; i < 256; i++) px[i] = 0xFF000000 | i;
        MapCache.setChunkColors(MapCache.CAVE, 5, -1, -1, px);
        MapCache.setChunkColors(MapCache.CAVE, 5, -32, 31, px);
        assertEquals(0xFF0000FF, MapCache.colorAt(MapCache.CAVE, 5, -1, -1));
        assertEquals(0xFF000000, MapCache.colorAt(MapCache.CAVE, 5, -16, -16));
        // Blocks whose chunks were never set read 0: chunk 0,0 here, and chunk -2,-1 for -17,-1.
        assertEquals(0, MapCache.colorAt(MapCache.CAVE, 5, 0, 0));
        assertEquals(0, MapCache.colorAt(MapCache.CAVE, 5, -17, -1));
        assertEquals(0xFF000011, MapCache.colorAt(MapCache.CAVE, 5, -511, 497));
        // Regions are 32 chunks wide: chunk -1,-1 goes to r.-1.-1, and chunk -32,31 to r.-1.0
        // because z 31 is still in region 0.
        MapCache.flush();
        File dir = new File(game, "config/mcmenu/map/dim5/c");
        assertTrue(new File(dir, "r.-1.-1.png").isFile());
        assertTrue(new File(dir, "r.-1.0.png").isFile());
        // the same picture as another dimension's region: read back from disk
        File other = new File(game, "config/mcmenu/map/dim6/c");
        other.mkdirs();
        Files.copy(new File(dir, "r.-1.-1.png").toPath(), new File(other, "r.-1.-1.png").toPath());
        // Dimension 6 never had colours set in memory, so this value must come from the copied
        // PNG. Block -2,-1 is index 15*16+14 = 0xFE.
        assertEquals(0xFF0000FE, MapCache.colorAt(MapCache.CAVE, 6, -2, -1));
        // A pixel that was never written still reads 0 after its region is loaded from disk.
        assertEquals(0, MapCache.colorAt(MapCache.CAVE, 6, -17, -1));
    }
}

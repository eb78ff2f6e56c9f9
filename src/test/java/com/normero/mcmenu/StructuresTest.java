/*
 * Tests prebuilt structures and the StructureBuilder command parser. Each press queues ops that
 * land on the next server tick around the player's block at 8 64 8, and the builder then posts a
 * chat line reporting what the finisher added. With no integrated server, the same ops are sent as
 * slash commands instead. The helpers read a block state or a tile entity inventory from the
 * overworld and are reused by other tests.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import host.Host;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.math.BlockPos;

/** Prebuilt structures, and the StructureBuilder ops and BuildFinisher rules under them. */
public class StructuresTest extends GameTest {

    static String block(int x, int y, int z) {
        // String.valueOf gives the state's name with its properties, such as
        // minecraft:wool[color=14].
        return String.valueOf(Host.server.func_71218_a(0).func_180495_p(new BlockPos(x, y, z)));
    }

    static IInventory inv(int x, int y, int z) {
        return (IInventory) Host.server.func_71218_a(0).func_175625_s(new BlockPos(x, y, z));
    }

    @Test
    public void structuresBuildAroundThePlayerOrAreSentAsCommands() throws Exception {
        fromMenu("Prebuilt Structures");
        assertTrue(mc.field_71462_r instanceof StructuresScreen);
        press("Farm Plot 9x9");
        Host.tick(1);
        // The 9x9 plot centred on 8,8 spans x and z 4..12 at y 63, with water in its centre cell.
        assertEquals("minecraft:farmland[moisture=0]", block(4, 63, 4));
        assertEquals("minecraft:farmland[moisture=0]", block(12, 63, 12));
        assertEquals("minecraft:wheat[age=7]", block(5, 64, 11));
        assertEquals("minecraft:water", block(8, 63, 8));
        assertEquals("minecraft:air", block(8, 64, 8));
        // the ops already sow every farmland cell, so the finisher plants none and names no count
        assertEquals("chat \u00a7aBuilt.", Host.log.get(Host.log.size() - 1));

        press("Craft Corner");
        Host.tick(1);
        assertEquals("minecraft:crafting_table", block(9, 64, 9));
        assertEquals("64xminecraft:coal_block@0", inv(7, 64, 9).func_70301_a(1).toString());
        assertEquals("1xminecraft:diamond_pickaxe@0", inv(9, 64, 7).func_70301_a(0).toString());
        assertEquals("64xminecraft:experience_bottle@0", inv(9, 64, 7).func_70301_a(20).toString());
        assertTrue(Host.log.contains("chat \u00a7aBuilt. \u00a7f1\u00a77 furnaces fuelled \u00a77+ starter chest"));

        press("Hollow Box");
        Host.tick(1);
        // The box's walls reach x 3 and 13 and its roof y 68. The interior from y 65 up is
        // cleared.
        assertEquals("minecraft:stone", block(3, 66, 8));
        assertEquals("minecraft:stone", block(8, 68, 8));
        assertEquals("minecraft:stone", block(13, 64, 13));
        assertEquals("minecraft:air", block(8, 65, 8));
        // The Host world's tree trunk at (4,64..67,12) lies inside the box, so (4,65,12) is
        // cleared.
        assertEquals("minecraft:air", block(4, 65, 12)); // the tree inside is cleared

        press("Nether Portal");
        Host.tick(1);
        // The portal also replaces the block at 8,65,8 inside its frame.
        assertEquals("minecraft:portal", block(8, 65, 8)); // the fire too
        assertEquals("minecraft:portal", block(9, 67, 8));
        assertEquals("chat \u00a7aBuilt. \u00a7f1\u00a77 portal lit", Host.log.get(Host.log.size() - 1));

        // Without a server, the ring is sent as relative /setblock commands, four at radius 5.
        mc.server = null;
        Host.log.clear();
        press("Light Ring");
        Host.tick(1);
        Host.log.removeIf(l -> !l.startsWith("command"));
        assertEquals(Arrays.asList("command /setblock ~5 ~ ~ minecraft:glowstone", "command /setblock ~-5 ~ ~ minecraft:glowstone",
                "command /setblock ~ ~ ~5 minecraft:glowstone", "command /setblock ~ ~ ~-5 minecraft:glowstone"), Host.log);
        // Nothing is placed locally when the ring goes out as commands: the hollow box wall at x
        // 13 = 8 + 5 keeps its stone.
        assertEquals("minecraft:stone", block(13, 64, 8)); // the wall, no glowstone placed here
    }

    @Test
    public void opsResolveTildeAndFillModesAndTheFinisherPlantsBareFarmland() {
        Host.log.clear();
        StructureBuilder.build(Arrays.asList(
                "setblock ~2 ~-1 ~-3 minecraft:glowstone",
                "setblock 0 70 0 minecraft:stone",
                "fill ~1 ~-2 ~1 ~-1 ~-4 ~-1 minecraft:glass outline",
                "fill 11 64 4 13 64 6 minecraft:sandstone keep",
                "fill ~-3 ~3 ~-3 ~-3 ~3 ~-3 minecraft:wool 14 hollow",
                "setblock ~ ~3 ~ minecraft:wheat 9",
                "setblock ~1 ~-1 ~ minecraft:nosuch",
                "setblock ~ ~ oops minecraft:stone",
                "fill ~-7 ~-1 ~-7 ~-6 ~-1 ~-7 minecraft:farmland"));
        // Ops only take effect on the next server tick, so (10,63,5) still holds grass.
        assertEquals("minecraft:grass", block(10, 63, 5)); // nothing before the server tick
        Host.tick(1);
        // ~2 ~-1 ~-3 relative to block 8 64 8 gives 10 63 5.
        assertEquals("minecraft:glowstone", block(10, 63, 5));
        assertEquals("minecraft:stone", block(0, 70, 0));
        // The outline fill covers x 7..9, y 60..62, z 7..9. Its faces become glass and the one
        // inner cell (8,61,8) keeps its dirt.
        assertEquals("minecraft:glass", block(7, 62, 9));
        assertEquals("minecraft:glass", block(8, 60, 8));
        assertEquals("minecraft:dirt", block(8, 61, 8)); // outline leaves the inside
        // keep leaves the Host world's chest at 12,64,5 and only fills the air cells around it.
        assertEquals("minecraft:chest", block(12, 64, 5)); // keep fills only air
        assertEquals("minecraft:sandstone", block(11, 64, 4));
        assertEquals("minecraft:wool[color=14]", block(5, 67, 5)); // one block thick: hollow is solid
        assertEquals("minecraft:wheat[age=0]", block(8, 67, 8)); // a meta the block rejects: its default
        // The unknown name still clears (9,63,8), which was grass.
        assertEquals("minecraft:air", block(9, 63, 8)); // an unknown block clears the cell
        // The op with "oops" as a coordinate places nothing, so 8,64,8 stays air.
        assertEquals("minecraft:air", block(8, 64, 8));
        // The farmland fill covers x 1..2 at y 63, z 1. The finisher then plants fully grown wheat
        // on each bare cell, giving the 2 crops in the chat line.
        assertEquals("minecraft:wheat[age=7]", block(1, 64, 1));
        assertEquals("minecraft:wheat[age=7]", block(2, 64, 1));
        assertEquals("chat \u00a7aBuilt. \u00a7f2\u00a77 crops \u00a77+ starter chest", Host.log.get(Host.log.size() - 1));
    }
}

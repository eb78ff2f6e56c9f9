/*
 * Breaks blocks in the Host world to check the vein miner and tree chopper. The vein miner clears
 * a connected coal group and drops one item per block, logs are left alone while tree chop is off,
 * and Tree Max caps how many logs go.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import org.junit.Test;

import host.Host;
import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** Vein miner and tree chopper. */
public class VeinMinerTest extends GameTest {

    private static Block at(int x, int y, int z) { return Host.server.func_71218_a(0).func_180495_p(new BlockPos(x, y, z)).func_177230_c(); }

    @Test
    public void breakingAnOreOrLogBreaksItsConnectedBlocksUpToTheMaxWhenOn() {
        WorldServer w = Host.server.func_71218_a(0);
        ClientState.set("veinminer", true);
        // The trunk runs from (4,64,12) to (4,67,12), with leaves at y 67 and 68.
        Host.breakBlock(4, 64, 12);                 // a log: tree chopper is off
        assertSame(Blocks.field_150364_r, at(4, 65, 12));
        Host.breakBlock(10, 58, 10);                // a coal vein of three
        assertSame(Blocks.field_150350_a, at(11, 58, 10));
        assertSame(Blocks.field_150350_a, at(11, 57, 10));
        // Each of the three coal blocks yields its own item entity.
        assertEquals(3, w.field_72996_f.stream().filter(e -> e instanceof EntityItem
                && ((EntityItem) e).func_92059_d().func_77973_b() == new net.minecraft.item.ItemStack(Blocks.field_150365_q).func_77973_b()).count());

        ClientState.set("treechop", true);
        ClientState.setF("Tree Max", 2);
        // With Tree Max 2, breaking (4,65,12) takes only the log above it with it: y 67 keeps its
        // log and y 68 its leaves.
        Host.breakBlock(4, 65, 12);
        assertSame(Blocks.field_150350_a, at(4, 66, 12));
        assertSame(Blocks.field_150364_r, at(4, 67, 12));
        assertSame(Blocks.field_150362_t, at(4, 68, 12));
    }
}

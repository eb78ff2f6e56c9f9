/*
 * Listens for block-break events and, when the broken Block is an ore with the "veinminer" flag on
 * or a BlockLog with "treechop" on, breaks connected blocks of that same Block by a breadth-first
 * search over face neighbours. The cap comes from the ClientState float "Vein Max" (default 64) or
 * "Tree Max" (default 128), cast to int, and the count starts at 1 for the block the player broke.
 */
package com.normero.mcmenu;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLog;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Vein Miner / Tree Chopper. When a player breaks an ore (vein miner on) or a
 * log (tree chopper on) in a server world, the connected blocks of the same
 * kind break too and drop their items, up to "Vein Max" / "Tree Max" blocks
 * in all, the broken one included.
 */
public class VeinMiner {

    @SubscribeEvent
    public void onBreak(BlockEvent.BreakEvent e) {
        World world = e.getWorld();
        // Nothing happens when the world is null or its field_72995_K flag is set.
        if (world == null || world.field_72995_K) return;
        Block block = e.getState().func_177230_c();
        int max;
        // The ore test runs first, so a block that passes both tests uses the vein cap.
        if (ClientState.get("veinminer") && XRayOres.isOre(block)) {
            max = (int) ClientState.getF("Vein Max", 64);
        } else if (ClientState.get("treechop") && block instanceof BlockLog) {
            max = (int) ClientState.getF("Tree Max", 128);
        } else {
            return;
        }

        // Breadth-first over the 6 neighbours. The start block is left to the normal break.
        Deque<BlockPos> queue = new ArrayDeque<BlockPos>();
        Set<BlockPos> seen = new HashSet<BlockPos>();
        queue.add(e.getPos());
        seen.add(e.getPos());
        int count = 1;
        // A max of 1 or less never enters the loop, so only the original block breaks.
        while (!queue.isEmpty() && count < max) {
            BlockPos p = queue.poll();
            for (EnumFacing f : EnumFacing.values()) {
                BlockPos n = p.func_177972_a(f);
                // seen.add returns false for positions already visited, so each position is tested
                // once. The match compares only the Block, not the full state.
                if (!seen.add(n) || world.func_180495_p(n).func_177230_c() != block) continue;
                world.func_175655_b(n, true);
                queue.add(n);
                // Example with max 3: the start counts 1, two matching neighbours break, count
                // reaches 3 and the handler returns at once, even partway through the six faces.
                if (++count >= max) return;
            }
        }
    }
}

package com.normero.mcmenu;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.init.Blocks;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/**
 * Pastes a schematic into the world area around the player. Single player
 * only: it runs the build right inside the integrated server, a chunk of
 * block positions at a time.
 */
public final class SchematicPaste {

    /** send to clients, but skip observer updates */
    private static final int FLAGS = 2 | 16;
    /** block positions handled per scheduled task */
    private static final int PER_TICK = 20000;

    private SchematicPaste() {
    }

    private static volatile Schematic job;
    private static BlockPos origin;
    private static int cursor;
    private static int placed;
    private static boolean skipAir;
    /** build bounds while pasting: minX minY minZ  maxX maxY maxZ */
    private static int[] bounds;

    public static String status = "";

    public static boolean busy() {
        return job != null;
    }

    public static float progress() {
        if (job == null) {
            return 0F;
        }
        // The max guards against division by zero.
        return Math.min(1F, cursor / (float) Math.max(1, job.volume()));
    }

    public static void cancel() {
        job = null;
        status = "\u00A7cPaste cancelled.";
    }

    public static void start(Schematic s, boolean skipAirBlocks) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) {
            return;
        }
        if (mc.func_71401_C() == null) {
            status = "\u00A7cSingle player only - a server would have to run MCMENU too.";
            return;
        }
        if (job != null) {
            status = "\u00A7eAlready building - wait for it to finish.";
            return;
        }
        BlockPos feet = mc.field_71439_g.func_180425_c();
        job = s;
        skipAir = skipAirBlocks;
        // Centres the build on the player horizontally, with its bottom layer at foot level; width
        // 11 puts the origin 5 blocks toward lower x.
        origin = new BlockPos(feet.func_177958_n() - s.width / 2, feet.func_177956_o(),
                feet.func_177952_p() - s.length / 2);
        cursor = 0;
        placed = 0;
        // Start at the extremes so the first placed block sets every bound; if nothing is placed
        // they stay at these values.
        bounds = new int[]{
            Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE,
            Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        status = "\u00A7aBuilding \u00A7f" + s.name + " \u00A77(" + s.width + "x" + s.height + "x" + s.length
                + ")...";
    }

    /** pushes the next chunk of the job onto the server thread */
    public static void tick() {
        if (job == null) {
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) {
            job = null;
            return;
        }
        // Checked again each tick, because the player or server can go away mid-job; losing either
        // drops the job.
        final IntegratedServer server = mc.func_71401_C();
        if (server == null) {
            job = null;
            return;
        }
        // The dimension is read now on the client, since the player may be gone by the time the
        // task runs.
        final int dim = mc.field_71439_g.field_71093_bK;
        server.func_152344_a(new Runnable() {
            @Override
            public void run() {
                // Cancel only clears job, so a task already queued stops here; tasks queued back
                // to back continue from the shared cursor and do not repeat work. A cancel while
                // this chunk runs takes effect at the next task.
                final Schematic s = job;
                if (s == null) {
                    return;
                }
                WorldServer w = server.func_71218_a(dim);
                if (w == null) {
                    job = null;
                    return;
                }
                int end = Math.min(s.volume(), cursor + PER_TICK);
                while (cursor < end) {
                    int i = cursor;
                    // Inverse of the data layout: with width 4 and length 3, index 17 gives x=1,
                    // z=1, y=1.
                    int x = i % s.width;
                    int z = (i / s.width) % s.length;
                    int y = i / (s.width * s.length);
                    IBlockState st = s.palette[s.data[i]];
                    if (!skipAir || st != Blocks.field_150350_a.func_176223_P()) {
                        int wx = origin.func_177958_n() + x;
                        int wy = origin.func_177956_o() + y;
                        int wz = origin.func_177952_p() + z;
                        // Positions outside 0..255 are skipped but still advance the cursor, so
                        // the job always ends.
                        if (wy >= 0 && wy <= 255) {
                            try {
                                w.func_180501_a(new BlockPos(wx, wy, wz), st, FLAGS);
                                placed++;
                                if (wx < bounds[0]) bounds[0] = wx;
                                if (wy < bounds[1]) bounds[1] = wy;
                                if (wz < bounds[2]) bounds[2] = wz;
                                if (wx > bounds[3]) bounds[3] = wx;
                                if (wy > bounds[4]) bounds[4] = wy;
                                if (wz > bounds[5]) bounds[5] = wz;
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    cursor++;
                }
                if (cursor >= s.volume()) {
                    status = "\u00A7aDone: \u00A7f" + s.name + " \u00A77(" + placed + " blocks)";
                    try {
                        BuildFinisher.finish(w, bounds);
                    } catch (Throwable ignored) {
                    }
                    // Cleared last, so busy() stays true until the finishing step has run.
                    job = null;
                }
            }
        });
    }
}

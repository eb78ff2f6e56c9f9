package com.normero.mcmenu;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

/**
 * Travel to any loaded dimension by moving the player's server-side entity into
 * it (single-player integrated server only). Dimension ids come from Forge;
 * anything registered will appear in the list.
 */
public final class Dimensions {
    private Dimensions() {}

    /** Registered dimension ids (vanilla three + any modded ones). */
    public static Integer[] ids() {
        // Falls back to the vanilla three ids if Forge throws or returns null or an empty array.
        try {
            Integer[] reg = DimensionManager.getStaticDimensionIDs();
            if (reg != null && reg.length > 0) return reg;
        } catch (Throwable ignored) {}
        return new Integer[]{0, -1, 1};
    }

    public static String name(int id) {
        // Uses the registered type's name when there is one; otherwise the fixed names below.
        try {
            DimensionType t = DimensionManager.getProviderType(id);
            if (t != null) {
                return t.func_186065_b();
            }
        } catch (Throwable ignored) {}
        if (id == 0) return "Overworld";
        if (id == -1) return "Nether";
        if (id == 1) return "The End";
        return "Dimension " + id;
    }

    public static int currentDim() {
        Minecraft mc = Minecraft.func_71410_x();
        // Reports 0 when there is no player.
        return mc.field_71439_g != null ? mc.field_71439_g.field_71093_bK : 0;
    }

    public static boolean canWarp() {
        // True only when an integrated server is running, which is what every warp needs.
        return Minecraft.func_71410_x().func_71401_C() != null;
    }

    /** Move the player into {@code dim} at that dimension's shared spawn. */
    public static void warpToDim(int dim) {
        warp(dim, null, null, null);
    }

    /**
     * Move the player into {@code dim}. Coords null = shared spawn (surfaced);
     * concrete coords are used exactly as given (no surfacing). The move is
     * scheduled on the server thread.
     */
    public static void warp(final int dim, final Double cx, final Double cy, final Double cz) {
        final Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;
        final IntegratedServer server = mc.func_71401_C();
        if (server == null) return;
        // The player entity lives on the server side, so the move runs as a task on the server
        // thread.
        server.func_152344_a(new Runnable() {
            @Override
            public void run() {
                try {
                    // The client player's UUID finds its server-side entity; no match means
                    // nothing happens.
                    EntityPlayerMP sp = server.func_184103_al().func_177451_a(mc.field_71439_g.func_110124_au());
                    if (sp == null) return;

                    WorldServer tw = server.func_71218_a(dim);
                    if (tw == null) return;

                    double x; double y; double z;
                    // All three coordinates are needed to use them; any null falls back to the
                    // spawn.
                    if (cx != null && cy != null && cz != null) {
                        x = cx; y = cy; z = cz;
                    } else {
                        BlockPos spawn = tw.func_175694_M();
                        BlockPos top = tw.func_175672_r(spawn);
                        x = spawn.func_177958_n() + 0.5;
                        // Takes the higher of spawn height and the top block of that column, so
                        // the player is not put underground.
                        y = Math.max(top.func_177956_o(), spawn.func_177956_o());
                        z = spawn.func_177952_p() + 0.5;
                    }

                    // A dimension change happens only when needed, and the teleporter places the
                    // player at x,y,z inside it.
                    if (sp.field_71093_bK != dim) {
                        server.func_184103_al().transferPlayerToDimension(sp, dim, new WarpTeleporter(tw, x, y, z));
                    }
                    // The position is then sent again over the connection, which also covers warps
                    // within the same dimension.
                    sp.field_71135_a.func_147364_a(x, y, z, sp.field_70177_z, sp.field_70125_A);
                } catch (Throwable ignored) {}
            }
        });
    }

    /** Put the player on the ground at ({@code wx},{@code wz}) in their current dimension. */
    public static void warpSurface(final int wx, final int wz) {
        final Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;
        final IntegratedServer server = mc.func_71401_C();
        if (server == null) return;
        server.func_152344_a(new Runnable() {
            @Override
            public void run() {
                try {
                    EntityPlayerMP sp = server.func_184103_al().func_177451_a(mc.field_71439_g.func_110124_au());
                    if (sp == null) return;

                    WorldServer tw = server.func_71218_a(sp.field_71093_bK);
                    if (tw == null) return;

                    // Loads the chunk first (block >> 4, 16 per chunk: wx -1 gives chunk -1) so
                    // the height lookup sees real blocks.
                    tw.func_72964_e(wx >> 4, wz >> 4);

                    BlockPos top = tw.func_175672_r(new BlockPos(wx, 0, wz));
                    int y = top.func_177956_o();
                    // If the block above the top is not air, move up one.
                    if (!tw.func_175623_d(new BlockPos(wx, y + 1, wz))) y += 1;
                    // y below 1 means no ground was found; use func_181545_F if positive, else 64.
                    if (y < 1) y = tw.func_181545_F() > 0 ? tw.func_181545_F() : 64;

                    double dx = wx + 0.5, dy = y, dz = wz + 0.5;
                    sp.func_70634_a(dx, dy, dz);
                    sp.field_71135_a.func_147364_a(dx, dy, dz, sp.field_70177_z, sp.field_70125_A);
                    // Clears the fall distance built up before the move.
                    sp.field_70143_R = 0;
                } catch (Throwable ignored) {}
            }
        });
    }

    /**
     * Find a standing spot in the player's current dimension at column
     * (wx,wz), preferring the wanted height (wantY). Scans a small band around
     * wantY for an air pocket (two air blocks stacked), checking below first
     * at each distance.
     */
    public static void warpAt(final int wx, final int wantY, final int wz) {
        final Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;
        final IntegratedServer server = mc.func_71401_C();
        if (server == null) return;
        server.func_152344_a(new Runnable() {
            @Override
            public void run() {
                try {
                    EntityPlayerMP sp = server.func_184103_al().func_177451_a(mc.field_71439_g.func_110124_au());
                    if (sp == null) return;
                    WorldServer tw = server.func_71218_a(sp.field_71093_bK);
                    if (tw == null) return;

                    int cx = wx >> 4, cz = wz >> 4;
                    tw.func_72964_e(cx, cz);

                    // wantY is clamped to 1..254 and upward candidates to 253, so the pocket's
                    // upper block stays at or below 254.
                    int y = clamp(wantY, 1, 254);
                    int best = y; // fallback
                    // Tries up to 24 blocks each way, below before above at each distance; if none
                    // is found the clamped height is kept.
                    for (int d = 0; d <= 24; d++) {
                        int down = y - d, up = y + d;
                        if (down >= 1 && airPocket(tw, wx, down, wz)) { best = down; break; }
                        if (up <= 253 && airPocket(tw, wx, up, wz)) { best = up; break; }
                    }

                    double dx = wx + 0.5, dy = best, dz = wz + 0.5;
                    sp.func_70634_a(dx, dy, dz);
                    sp.field_71135_a.func_147364_a(dx, dy, dz, sp.field_70177_z, sp.field_70125_A);
                    sp.field_70143_R = 0;
                } catch (Throwable ignored) {}
            }
        });
    }

    /** True if (x,y,z) and the block above are both air. */
    private static boolean airPocket(WorldServer w, int x, int y, int z) {
        BlockPos p = new BlockPos(x, y, z);
        return w.func_175623_d(p) && w.func_175623_d(p.func_177984_a());
    }

    private static int clamp(int v, int lo, int hi) { return v < lo ? lo : (v > hi ? hi : v); }

    /** Minimal teleporter that forces the player to the exact coordinates. */
    private static class WarpTeleporter extends Teleporter {
        private final double x;
        private final double y;
        private final double z;

        WarpTeleporter(WorldServer world, double x, double y, double z) {
            super(world);
            this.x = x; this.y = y; this.z = z;
        }

        @Override
        public void func_180266_a(Entity entity, float yaw) {
            // Places the entity at the stored spot and zeroes its motion instead of looking for a
            // portal.
            entity.func_70012_b(x, y, z, entity.field_70177_z, entity.field_70125_A);
            entity.field_70179_y = 0;
            entity.field_70181_x = 0;
            entity.field_70159_w = 0;
        }

        @Override
        public boolean func_180620_b(Entity entity, float yaw) { return true; }

        @Override
        public boolean func_85188_a(Entity entity) { return true; } // makePortal

        @Override
        public void func_85189_a(long worldTime) {} // removeStalePortalLocations
    }
}

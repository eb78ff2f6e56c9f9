package com.normero.mcmenu;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.BlockGrass;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.BlockVine;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

/**
 * Block -> map color sampler. Turns a block state at a position into a pixel,
 * either top-down (surface) or as a cave cross-section.
 */
public final class MapColors {
    private MapColors() {}

    private static final Map<IBlockState, Integer> COLOR = new HashMap<>();
    private static final Map<Biome, int[]> TINT = new HashMap<>();

    /** Top-down surface pixel (ARGB): biome tint + Y shade. */
    public static int surface(World world, IBlockState state, BlockPos pos) {
        return 0xFF000000 | shade(blockColor(world, state, pos), pos.func_177956_o()) & 0xFFFFFF;
    }

    /**
     * Cave cross-section pixel. Starts at py: a solid block there is colored
     * lightened; otherwise walks down up to 12 blocks to the first solid floor,
     * shaded darker the deeper it lies. No floor found -> dark void; unloaded
     * position -> near black.
     */
    public static int cave(World world, BlockPos.MutableBlockPos p, int wx, int wz, int py) {
        p.func_181079_c(wx, py, wz);
        if (!world.func_175667_e(p)) return 0xFF0A0A0A;
        try {
            IBlockState atEye = world.func_180495_p(p);
            if (atEye.func_185904_a().func_76220_a()) {
                // Already inside a solid block: color that block (cave wall/ceiling)
                return 0xFF000000 | shadeDelta(blockColor(world, atEye, p), 25) & 0xFFFFFF;
            }
            // Walk down to the floor directly under the start.
            for (int dy = 1; dy <= 12; dy++) {
                p.func_181079_c(wx, py - dy, wz);
                IBlockState fs = world.func_180495_p(p);
                if (fs.func_185904_a().func_76220_a()) {
                    // lighter when close (small dy), darker as the floor drops
                    return 0xFF000000 | shadeDelta(blockColor(world, fs, p), -6 * dy) & 0xFFFFFF;
                }
            }
            return 0xFF060606; // open gap > 12: dark void
        } catch (Throwable t) { return 0xFF0A0A0A; }
    }

    private static int shadeDelta(int rgb, int delta) {
        int r = MathHelper.func_76125_a(((rgb >> 16) & 0xFF) + delta, 0, 255);
        int g = MathHelper.func_76125_a(((rgb >> 8) & 0xFF) + delta, 0, 255);
        int b = MathHelper.func_76125_a((rgb & 0xFF) + delta, 0, 255);
        return (r << 16) | (g << 8) | b;
    }

    /** Y shade: each channel shifted by (y - 64) * 2, clamped to +/-35. */
    public static int shade(int rgb, int y) {
        int delta = MathHelper.func_76125_a((y - 64) * 2, -35, 35);
        int r = MathHelper.func_76125_a(((rgb >> 16) & 0xFF) + delta, 0, 255);
        int g = MathHelper.func_76125_a(((rgb >> 8) & 0xFF) + delta, 0, 255);
        int b = MathHelper.func_76125_a((rgb & 0xFF) + delta, 0, 255);
        return (r << 16) | (g << 8) | b;
    }

    /**
     * Block color: the block's average texture color (falling back to its
     * MapColor), with biome grass/foliage tint or water tint applied.
     */
    public static int blockColor(World world, IBlockState state, BlockPos pos) {
        int base = avgColor(state);
        try {
            Block b = state.func_177230_c();
            if (b instanceof BlockGrass || b instanceof BlockTallGrass || b instanceof BlockDoublePlant) {
                base = mul(base, tintFor(world.func_180494_b(pos), pos)[0]);
            } else if (b instanceof BlockLeaves || b instanceof BlockVine) {
                base = mul(base, tintFor(world.func_180494_b(pos), pos)[1]);
            } else if (state.func_185904_a() == Material.field_151586_h) {
                base = mul(base, 0x3F76E4);
            }
        } catch (Throwable ignored) {}
        return base;
    }

    /** { grassMul, foliageMul } for a biome, cached per biome. */
    private static int[] tintFor(Biome biome, BlockPos pos) {
        int[] t = TINT.get(biome);
        if (t == null) {
            t = new int[] { biome.func_180627_b(pos), biome.func_180625_c(pos) };
            TINT.put(biome, t);
        }
        return t;
    }

    // ---- block color from the real texture (cached, like the biome tint) ----

    /** Average opaque pixel color of the block's sprite; falls back to
     *  MapColor if the sprite can't be read. */
    public static int avgColor(IBlockState state) {
        Integer c = COLOR.get(state);
        if (c != null) return c;
        int col;
        try {
            TextureAtlasSprite spr = Minecraft.func_71410_x().func_175602_ab()
                    .func_175023_a().func_178122_a(state);
            col = spriteAvg(spr);
            if (col == -1) col = mapColorOf(state);
        } catch (Throwable t) {
            col = mapColorOf(state);
        }
        COLOR.put(state, col);
        return col;
    }

    /** Mean RGB over the sprite's opaque pixels (frame 0), -1 when unreadable. */
    private static int spriteAvg(TextureAtlasSprite spr) {
        if (spr == null) return -1;
        try {
            int[][] frames = spr.func_147965_a(0);
            if (frames == null || frames.length == 0 || frames[0] == null) return -1;
            int[] px = frames[0];
            long r = 0, g = 0, b = 0; int n = 0;
            for (int pixel : px) {
                int a = (pixel >> 24) & 0xFF;
                if (a < 16) continue; // skip transparent
                r += (pixel >> 16) & 0xFF; g += (pixel >> 8) & 0xFF; b += pixel & 0xFF; n++;
            }
            if (n == 0) return -1;
            return (int) ((r / n) << 16 | (g / n) << 8 | (b / n));
        } catch (Throwable t) { return -1; }
    }

    /** Fallback color for blocks without a usable sprite: their material's MapColor. */
    private static int mapColorOf(IBlockState state) {
        try {
            return state.func_185904_a().func_151565_r().field_76291_p;
        } catch (Throwable t) {
            return 0x7A7A7A;
        }
    }

    private static int mul(int a, int b) {
        int ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        return ((ar * br / 255) << 16) | ((ag * bg / 255) << 8) | (ab * bb / 255);
    }
}

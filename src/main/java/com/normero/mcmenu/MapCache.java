package com.normero.mcmenu;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Persistent world map cache. Explored terrain is stored per dimension to:
 *   &lt;config dir&gt;/map/dim&lt;id&gt;/&lt;layer&gt;/r.&lt;rx&gt;.&lt;rz&gt;.png
 *
 * Region size 512x512. Layers: "s" surface, "c" caves. Pixels are ARGB ints
 * (0 = unexplored -> transparent).
 */
public final class MapCache {
    private MapCache() {}

    /** Layer names: surface top-down / cave cross-section. */
    public static final String SURFACE = "s";
    public static final String CAVE = "c";

    private static final int RS = 512;                    // region size (blocks)
    /** In-memory region table: "layer|dim|rx|rz" -> ARGB pixels (index = lz*RS+lx). */
    private static final Map<String, int[]> REGIONS = new HashMap<String, int[]>();
    /** Regions whose pixels changed since the last flush(). */
    private static final Set<String> DIRTY = new HashSet<String>();
    /** Keys already probed on disk and found missing (avoid re-probing). */
    private static final Set<String> MISSING = new HashSet<String>();

    private static String key(String layer, int dim, int rx, int rz) {
        return layer + "|" + dim + "|" + rx + "|" + rz;
    }
    /** Floor-divide a world coord into its region coord. */
    private static int rcoord(int w) { return Math.floorDiv(w, RS); }
    /** Local coord inside its region, in [0, RS). */
    private static int local(int w) { return Math.floorMod(w, RS); }

    private static File dir(String layer, int dim) {
        File d = new File(MenuConfig.dir(), "map/dim" + dim + "/" + layer);
        if (!d.exists()) d.mkdirs();
        return d;
    }
    private static File file(String layer, int dim, int rx, int rz) {
        return new File(dir(layer, dim), "r." + rx + "." + rz + ".png");
    }

    /**
     * Get (or lazily load from disk / create) the in-memory ARGB pixel region.
     * Returns null when create=false and no region exists in memory or on disk.
     *
     * Disk probes are remembered in MISSING (key) so repeated reads never
     * re-hit ImageIO.read() for known-absent files.
     */
    private static int[] region(String layer, int dim, int rx, int rz, boolean create) {
        String k = key(layer, dim, rx, rz);
        int[] r = REGIONS.get(k);
        if (r != null) return r;
        if (!MISSING.contains(k)) {
            r = load(layer, dim, rx, rz);
            if (r != null) { REGIONS.put(k, r); return r; }
            MISSING.add(k);
        }
        if (create) {
            r = new int[RS * RS]; // zeros = transparent (unexplored)
            REGIONS.put(k, r); MISSING.remove(k);
        }
        return r;
    }

    /** Raw ARGB pixel at world block coords, or 0 if unexplored. */
    public static int colorAt(String layer, int dim, int wx, int wz) {
        int[] r = region(layer, dim, rcoord(wx), rcoord(wz), false);
        if (r == null) return 0;
        return r[local(wz) * RS + local(wx)];
    }

    /** Write a full 16x16 chunk of ARGB pixels (index = lz*16+lx) into the region. */
    public static void setChunkColors(String layer, int dim, int cx, int cz, int[] colors16) {
        // 512 is a multiple of 16, so the whole 16x16 chunk lands in one region.
        int baseX = cx << 4, baseZ = cz << 4;
        int rx = rcoord(baseX), rz = rcoord(baseZ);
        int[] r = region(layer, dim, rx, rz, true);
        int lx0 = local(baseX), lz0 = local(baseZ);
        for (int z = 0; z < 16; z++)
            for (int x = 0; x < 16; x++)
                r[(lz0 + z) * RS + (lx0 + x)] = colors16[z * 16 + x];
        DIRTY.add(key(layer, dim, rx, rz));
    }

    /** Write the regions dirtied since the last flush to disk. */
    public static void flush() {
        if (DIRTY.isEmpty()) return;
        for (String k : new HashSet<String>(DIRTY)) {
            try {
                String[] p = k.split("\\|"); // layer | dim | rx | rz
                String layer = p[0]; int dim = Integer.parseInt(p[1]);
                int rx = Integer.parseInt(p[2]), rz = Integer.parseInt(p[3]);
                int[] data = REGIONS.get(k);
                if (data == null) continue;
                BufferedImage img = new BufferedImage(RS, RS, BufferedImage.TYPE_INT_ARGB);
                img.setRGB(0, 0, RS, RS, data, 0, RS);
                ImageIO.write(img, "png", file(layer, dim, rx, rz));
            } catch (Throwable ignored) {}
        }
        DIRTY.clear();
    }

    private static int[] load(String layer, int dim, int rx, int rz) {
        try {
            File f = file(layer, dim, rx, rz);
            if (!f.exists()) return null;
            BufferedImage img = ImageIO.read(f);
            if (img == null || img.getWidth() != RS || img.getHeight() != RS) return null;
            int[] data = new int[RS * RS];
            img.getRGB(0, 0, RS, RS, data, 0, RS);
            return data;
        } catch (Throwable t) { return null; }
    }
}

/*
 * Turns a schematic file into a block grid: load reads the compressed NBT root and hands it to
 * sponge, which finds the size, the palette and the varint block stream in either the nested
 * "Blocks" layout or the root layout. parseState turns each palette key into a block state. Every
 * entry of data is a valid index into palette, so callers can read palette[data[i]] without bounds
 * checks.
 */
package com.normero.mcmenu;

import com.google.common.base.Optional;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

/**
 * A loaded build: a block palette plus a flat block array.
 * Read from Sponge-style schematic NBT.
 */
public class Schematic {

    /**
     * The file name without its last extension, as produced by load.
     */
    public final String name;
    /**
     * Each is at least 1, because sponge rejects any size that is zero or negative.
     */
    public final int width, height, length;
    /** index = x + z*width + y*width*length, value = palette index */
    public final int[] data;
    /**
     * Indexed by the values in data; no slot is null, since gaps and unresolved entries hold the
     * default air state.
     */
    public final IBlockState[] palette;
    /** palette entries that could not be resolved to a block */
    public final int missing;

    private Schematic(String name, int w, int h, int l, int[] data, IBlockState[] palette, int missing) {
        this.name = name;
        this.width = w;
        this.height = h;
        this.length = l;
        this.data = data;
        this.palette = palette;
        this.missing = missing;
    }

    /**
     * Equals data.length, because sponge allocates data with exactly this size.
     */
    public int volume() {
        return width * height * length;
    }

    /** number of non-air blocks - the real size of the build */
    public int solidCount() {
        int n = 0;
        for (int i = 0; i < data.length; i++) {
            // Compares by reference with the default air state, so unresolved palette entries,
            // which sponge stores as that same state, are not counted.
            if (palette[data[i]] != Blocks.field_150350_a.func_176223_P()) {
                n++;
            }
        }
        return n;
    }

    public static Schematic load(File file) throws Exception {
        String fileName = file.getName();
        // "house.schem" gives "house"; ".hidden" has its dot at index 0, so the whole name is
        // kept.
        String base = fileName.lastIndexOf('.') > 0
                ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
        InputStream in = new FileInputStream(file);
        NBTTagCompound root;
        try {
            root = CompressedStreamTools.func_74796_a(in);
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
        return sponge(base, root);
    }

    // ---------- Sponge .schem ----------

    private static Schematic sponge(String name, NBTTagCompound root) throws Exception {
        // the root may be the schematic itself, or wrap it in a "Schematic" tag
        NBTTagCompound schem = root.func_150297_b("Schematic", 10) ? root.func_74775_l("Schematic") : root;

        int w = schem.func_74762_e("Width");
        int h = schem.func_74762_e("Height");
        int l = schem.func_74762_e("Length");
        // A zero from the first read triggers a second read of the same key with another accessor,
        // for each dimension on its own.
        if (w == 0) {
            w = schem.func_74765_d("Width");
        }
        if (h == 0) {
            h = schem.func_74765_d("Height");
        }
        if (l == 0) {
            l = schem.func_74765_d("Length");
        }
        if (w <= 0 || h <= 0 || l <= 0) {
            throw new Exception("bad size " + w + "x" + h + "x" + l);
        }

        // the block data is either nested under "Blocks" or kept in the root
        NBTTagCompound paletteTag;
        byte[] blockBytes;
        if (schem.func_150297_b("Blocks", 10)) {
            NBTTagCompound blocks = schem.func_74775_l("Blocks");
            paletteTag = blocks.func_74775_l("Palette");
            blockBytes = blocks.func_74770_j("Data");
        } else {
            paletteTag = schem.func_74775_l("Palette");
            blockBytes = schem.func_74770_j("BlockData");
        }
        // An empty stream is rejected even when the size is valid.
        if (blockBytes.length == 0) {
            throw new Exception("no block data");
        }

        // The array is sized by the largest palette value, not by the entry count: values {0, 2}
        // give length 3.
        int max = 0;
        for (String key : paletteTag.func_150296_c()) {
            max = Math.max(max, paletteTag.func_74762_e(key));
        }
        IBlockState[] states = new IBlockState[max + 1];
        int missing = 0;
        for (String key : paletteTag.func_150296_c()) {
            IBlockState st = parseState(key);
            if (st == null) {
                // unresolved entries become air; only non-air names count as missing
                st = Blocks.field_150350_a.func_176223_P();
                if (!isAirName(key)) {
                    missing++;
                }
            }
            // If two keys share a value, the key iterated later wins.
            states[paletteTag.func_74762_e(key)] = st;
        }
        // Fills unused slots, such as index 1 in the {0, 2} example, so every slot is non-null.
        for (int i = 0; i < states.length; i++) {
            if (states[i] == null) {
                states[i] = Blocks.field_150350_a.func_176223_P();
            }
        }

        // decode the varint block stream
        int[] data = new int[w * h * l];
        int pos = 0;
        int idx = 0;
        // Stops at whichever ends first: cells left over when the stream is short stay 0, and
        // extra bytes are ignored.
        while (pos < blockBytes.length && idx < data.length) {
            int value = 0;
            int shift = 0;
            int current;
            do {
                if (pos >= blockBytes.length) {
                    throw new Exception("truncated block data");
                }
                // Seven bits per byte, low group first, and the high bit means more follow: bytes
                // 0xAC 0x02 give 0x2C | (2 << 7) = 300.
                current = blockBytes[pos++] & 0xFF;
                value |= (current & 0x7F) << shift;
                shift += 7;
            } while ((current & 0x80) != 0);
            // Indices past the palette, or negative from an over-long varint, fall back to index 0,
            // which is not always air.
            data[idx++] = value >= 0 && value < states.length ? value : 0;
        }
        return new Schematic(name, w, h, l, data, states, missing);
    }

    /**
     * Prefix match, so keys that carry properties, such as "minecraft:air[...]", also count as
     * air.
     */
    private static boolean isAirName(String key) {
        return key.startsWith("minecraft:air") || key.startsWith("minecraft:cave_air")
                || key.startsWith("minecraft:void_air");
    }

    // ---------- block state strings: "minecraft:oak_planks[variant=oak]" ----------

    public static IBlockState parseState(String text) {
        try {
            // "minecraft:oak_planks[variant=oak]" splits into id "minecraft:oak_planks" and props
            // "variant=oak".
            String id = text.trim();
            String props = null;
            int bracket = id.indexOf('[');
            if (bracket >= 0) {
                // A missing closing bracket is tolerated; the text after '[' is still used.
                props = id.substring(bracket + 1, id.endsWith("]") ? id.length() - 1 : id.length());
                id = id.substring(0, bracket);
            }
            Block block = Block.func_149684_b(id);
            // An unknown id yields null, which sponge turns into air and counts as missing.
            if (block == null) {
                return null;
            }
            IBlockState state = block.func_176223_P();
            if (props == null || props.isEmpty()) {
                return state;
            }
            for (String kv : props.split(",")) {
                int eq = kv.indexOf('=');
                // Pairs with no '=' or an empty name are skipped.
                if (eq <= 0) {
                    continue;
                }
                // Unknown property names are ignored and leave the state unchanged.
                IProperty<?> prop = block.func_176194_O().func_185920_a(kv.substring(0, eq).trim());
                if (prop != null) {
                    state = apply(state, prop, kv.substring(eq + 1).trim());
                }
            }
            return state;
        } catch (Throwable error) {
            return null;
        }
    }

    /** generic cast so the typed setter is accepted for whatever type the property has */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static IBlockState apply(IBlockState state, IProperty prop, String value) {
        // A value the property cannot parse leaves the state as it was.
        Optional<? extends Comparable> v = prop.func_185929_b(value);
        return v.isPresent() ? state.func_177226_a(prop, (Comparable) v.get()) : state;
    }
}

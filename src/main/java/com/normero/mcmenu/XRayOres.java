package com.normero.mcmenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockOre;
import net.minecraft.util.ResourceLocation;

/**
 * The set of ore blocks X-Ray will highlight, discovered at runtime from the
 * registry (every block whose class is BlockOre or whose registry path
 * contains "ore"), so modded ores are picked up automatically.
 */
public final class XRayOres {
    private XRayOres() {}

    /** Block registry names the user turned OFF (default = all on). */
    private static final Set<String> off = new LinkedHashSet<>();
    private static List<Block> cache;

    /** Heuristic: BlockOre subclasses plus registry paths that look like ores. */
    public static boolean isOre(Block b) {
        if (b == null) return false;
        if (b instanceof BlockOre) return true;
        ResourceLocation rn = b.getRegistryName();
        if (rn == null) return false;
        String path = rn.func_110623_a();
        // Any registry path containing "ore" counts, whatever else it contains.
        return path.equals("quartz_ore") || path.endsWith("_ore") || path.contains("ore");
    }

    /** All ore blocks that currently exist in the registry, name-sorted. */
    public static List<Block> all() {
        // Built once on first call and never rebuilt, so blocks registered afterwards are not
        // listed.
        if (cache != null) return cache;
        List<Block> found = new ArrayList<>();
        // If iterating the registry throws, the ores found so far are kept and cached.
        try {
            for (Block b : Block.field_149771_c) {
                if (isOre(b)) found.add(b);
            }
        } catch (Throwable ignored) {}
        // Sorted on the full namespaced name, ignoring case, so ores group by namespace first.
        Collections.sort(found, new Comparator<Block>() {
            @Override public int compare(Block a, Block b) {
                return name(a).compareToIgnoreCase(name(b));
            }
        });
        cache = found;
        return cache;
    }

    public static String name(Block b) {
        ResourceLocation rn = b.getRegistryName();
        return rn == null ? "?" : rn.toString();
    }

    /** Short display name, e.g. "minecraft:diamond_ore" -> "diamond_ore". */
    public static String pretty(Block b) {
        String s = name(b);
        int i = s.indexOf(':');
        return i < 0 ? s : s.substring(i + 1);
    }

    public static boolean enabled(Block b) { return !off.contains(name(b)); }

    public static void toggle(Block b) {
        String n = name(b);
        // remove() returns false when the name was absent, so this line flips the state. Every
        // flip is saved immediately.
        if (!off.remove(n)) off.add(n);
        save();
    }

    public static void setAll(boolean on) {
        off.clear();
        // All-off records every ore currently listed; all-on just empties the set.
        if (!on) for (Block b : all()) off.add(name(b));
        save();
    }

    public static int onCount() { int n = 0; for (Block b : all()) if (enabled(b)) n++; return n; }

    private static void save() {
        try {
            MenuConfig c = MenuConfig.get();
            // Saves a copy of the set. Failures are ignored, so the change still applies for this
            // session.
            c.xrayOff = new ArrayList<>(off);
            c.save();
        } catch (Throwable ignored) {}
    }

    /** Restores the toggled-off set from config. */
    public static void load() {
        try {
            List<String> saved = MenuConfig.get().xrayOff;
            // Cleared only after the config read succeeds; if get() throws, the current set stays.
            off.clear();
            if (saved != null) off.addAll(saved);
        } catch (Throwable ignored) {}
    }
}

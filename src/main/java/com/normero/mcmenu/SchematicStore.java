/*
 * Keeps the list of schematic files in the build folder and caches parsed schematics. list rescans
 * only when the folder's absolute path differs from the last scan. refresh rebuilds the
 * name-sorted file list and empties the cache. get loads through Schematic.load, caches each
 * success by absolute path and stores the message of each failure in lastError.
 */
package com.normero.mcmenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The build folder: MenuConfig.buildFolder if set, otherwise a fixed
 * default path.
 */
public final class SchematicStore {

    private SchematicStore() {
    }

    /**
     * Keyed by absolute path and cleared on every refresh, so a changed file is parsed again only
     * after a rescan.
     */
    private static final Map<String, Schematic> CACHE = new HashMap<String, Schematic>();
    private static List<File> files = new ArrayList<File>();
    private static String scannedPath = null;
    public static String lastError = "";

    /** the folder configured in MenuConfig, or the default if that is empty */
    public static File folder() {
        try {
            String custom = MenuConfig.get().buildFolder;
            if (custom != null && custom.trim().length() > 0) {
                return new File(custom.trim());
            }
        } catch (Throwable ignored) {
        }
        // Used when the configured folder is blank or reading the config throws.
        return new File("E:\\mine mods\\Mine\\Bluepaint builds");
    }

    private static boolean isBuildFile(String n) {
        return n.toLowerCase().endsWith(".schem") || n.toLowerCase().endsWith(".schematic");
    }

    public static List<File> list() {
        // rescan automatically if the configured folder changed
        File dir = folder();
        // Comparing absolute paths means a config change takes effect on the next call without an
        // explicit refresh.
        if (!dir.getAbsolutePath().equals(scannedPath)) {
            refresh();
        }
        return files;
    }

    public static void refresh() {
        File dir = folder();
        scannedPath = dir.getAbsolutePath();
        files = new ArrayList<File>();
        // listFiles returns null for a missing folder or one that cannot be read, which leaves the
        // list empty.
        File[] entries = dir.listFiles();
        if (entries != null) {
            for (File f : entries) {
                if (f.isFile() && isBuildFile(f.getName())) {
                    files.add(f);
                }
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                return first.getName().compareToIgnoreCase(second.getName());
            }
        });
        // Cleared after every scan, even when the folder did not change.
        CACHE.clear();
    }

    /** loads and caches a schematic, or null if it fails to parse */
    public static Schematic get(File f) {
        String key = f.getAbsolutePath();
        Schematic cached = CACHE.get(key);
        // Failures are not cached, so a file that fails to parse is read again on each call.
        if (cached != null) {
            return cached;
        }
        try {
            cached = Schematic.load(f);
            CACHE.put(key, cached);
            return cached;
        } catch (Throwable error) {
            // Falls back to toString when the error has no message.
            lastError = error.getMessage() == null ? error.toString() : error.getMessage();
            return null;
        }
    }

    public static String pretty(File f) {
        String n = f.getName();
        int i = n.lastIndexOf('.');
        // Same rule as Schematic.load, so the shown name matches Schematic.name.
        return i > 0 ? n.substring(0, i) : n;
    }
}

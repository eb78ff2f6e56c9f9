/*
 * Holds the mod's settings as public fields that Gson writes to and reads from mcmenu.json in
 * config/mcmenu under the Minecraft directory, and hands out one shared instance that is loaded
 * lazily. Callers change fields on that instance, then call save() to write the whole object. The
 * folder helpers create their directories when these are missing.
 */
package com.normero.mcmenu;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class MenuConfig {

    public String buildFolder = "";
    public boolean buildSkipAir = false;
    public List<String> xrayOff = new ArrayList<String>();

    /**
     * Colours are kept in the JSON as hex strings.
     */
    public String accentColor = "FFFF5A5A";
    public String bgTopColor = "E60A0C13";
    public String bgBottomColor = "F205060A";
    public String panelTopColor = "F21B2030";
    public String panelBottomColor = "F2121620";
    public String btnTopColor = "FF232A3A";
    public String btnBottomColor = "FF181D28";
    public String outlineColor = "FF0E1118";
    public String accentDimColor = "FF3A4252";
    public String headerColor = "FFFFC857";
    public String textColor = "FFFFFFFF";
    public String bgImagePath = "";
    public int bgDim = 0;
    public String musicFolder = "";
    public String bgFolder = "";
    public String memeFolder = "E:\\First mod make\\Roblox\\Stickersandimages";
    public String memeSoundFolder = "E:\\First mod make\\Roblox\\ACT\\here";
    public float memeVolume = 0.8f;
    public int memeClipSeconds = 4;

    public boolean rainbowAccent = false;
    public float rainbowSpeed = 1.0f;
    public boolean soundsEnabled = true;
    public boolean animations = true;
    public long gamblingCoins = 1000;

    /**
     * Loaded on the first get(); setInstance replaces it without saving.
     */
    private static MenuConfig INSTANCE;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static MenuConfig get() {
        if (INSTANCE == null) INSTANCE = load();
        return INSTANCE;
    }

    public static void setInstance(MenuConfig c) {
        INSTANCE = c;
    }

    public static File dir() {
        File d = new File(Minecraft.func_71410_x().field_71412_D, "config/mcmenu");
        // The directory is created on demand so that the file and the subfolders below it can be
        // written.
        if (!d.exists()) d.mkdirs();
        return d;
    }

    public static File bgFolder() {
        File d = new File(dir(), "backgrounds");
        if (!d.exists()) d.mkdirs();
        return d;
    }

    public static File effectiveBgFolder() {
        MenuConfig c = get();
        // A configured folder is used only if its trimmed path names an existing directory;
        // otherwise the default backgrounds folder is returned.
        if (c.bgFolder != null && !c.bgFolder.isEmpty()) {
            File f = new File(c.bgFolder.trim());
            if (f.isDirectory()) return f;
        }
        return bgFolder();
    }

    public static File file() {
        return new File(dir(), "mcmenu.json");
    }

    /**
     * Any read or parse error, or an empty file (Gson returns null), yields the defaults. These
     * are then saved; an unreadable file is first kept aside as mcmenu.json.bad.
     */
    public static MenuConfig load() {
        try {
            File f = file();
            if (f.exists()) {
                try (FileReader r = new FileReader(f)) {
                    // Gson builds the object through the no-argument constructor, so keys missing
                    // from the file keep the defaults declared above.
                    MenuConfig c = GSON.fromJson(r, MenuConfig.class);
                    if (c != null) return c;
                }
            }
        } catch (Exception e) {
            File bad = new File(dir(), "mcmenu.json.bad");
            // Any earlier .bad copy is deleted so that the rename can take its name.
            bad.delete();
            file().renameTo(bad);
        }
        MenuConfig c = new MenuConfig();
        // The defaults are written back so a usable file exists for the next run.
        c.save();
        return c;
    }

    public void save() {
        try {
            // Rewrites the whole object, pretty-printed; write errors are ignored, so the settings
            // then live only in memory.
            FileWriter w = new FileWriter(file());
            GSON.toJson(this, w);
            w.close();
        } catch (Exception ignored) {
        }
    }
}

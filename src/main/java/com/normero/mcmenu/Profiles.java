package com.normero.mcmenu;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cheat profiles: a profile is a named snapshot of every toggle, range, and
 * the active theme, stored as json in the {@code profiles} folder of the menu
 * config directory. Applying one switches the whole client setup at once.
 */
public final class Profiles {

    private Profiles() {}

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static class Profile {
        // typed toggles / ranges
        public boolean fly, fullbright, nofall, spider, autoSprint, jesus, noclip,
                autoEat, autoSurvival, killAura, killAuraPassive,
                espMobs, espPlayers, espItems, espTracers, xray, coordsHud;
        public float speed, killAuraRange, espRange;
        public int xrayRange;
        // extra toggles by id
        public Map<String, Boolean> flags = new HashMap<String, Boolean>();
        // extra float values by id
        public Map<String, Float> floats = new HashMap<String, Float>();
        // theme snapshot
        public MenuConfig theme;
    }

    public static File dir() {
        File d = new File(MenuConfig.dir(), "profiles");
        if (!d.exists()) d.mkdirs();
        return d;
    }

    private static File file(String name) {
        return new File(dir(), sanitize(name) + ".json");
    }

    private static String sanitize(String name) {
        String n = name == null ? "" : name.trim();
        n = n.replaceAll("[^a-zA-Z0-9 _\\-]", "_");
        if (n.isEmpty()) n = "profile";
        if (n.length() > 40) n = n.substring(0, 40);
        return n;
    }

    /** Profile names on disk (without the .json extension), sorted. */
    public static List<String> list() {
        List<String> out = new ArrayList<String>();
        File[] files = dir().listFiles();
        if (files != null) {
            for (File f : files) {
                String n = f.getName();
                if (f.isFile() && n.toLowerCase().endsWith(".json")) {
                    out.add(n.substring(0, n.length() - 5));
                }
            }
        }
        Collections.sort(out, String.CASE_INSENSITIVE_ORDER);
        return out;
    }

    public static Profile capture() {
        Profile p = new Profile();
        p.fly = ClientState.fly;
        p.fullbright = ClientState.fullbright;
        p.nofall = ClientState.nofall;
        p.spider = ClientState.spider;
        p.autoSprint = ClientState.autoSprint;
        p.jesus = ClientState.jesus;
        p.noclip = ClientState.noclip;
        p.autoEat = ClientState.autoEat;
        p.autoSurvival = ClientState.autoSurvival;
        p.killAura = ClientState.killAura;
        p.killAuraPassive = ClientState.killAuraPassive;
        p.espMobs = ClientState.espMobs;
        p.espPlayers = ClientState.espPlayers;
        p.espItems = ClientState.espItems;
        p.espTracers = ClientState.espTracers;
        p.xray = ClientState.xray;
        p.coordsHud = ClientState.coordsHud;
        p.speed = ClientState.speed;
        p.killAuraRange = ClientState.killAuraRange;
        p.espRange = ClientState.espRange;
        p.xrayRange = ClientState.xrayRange;
        p.flags = ClientState.extraCopy();
        p.floats = ClientState.floatsCopy();
        p.theme = MenuConfig.load();
        return p;
    }

    /** Applies a profile to the client state and saves its theme, if it has one. */
    public static void apply(Profile p) {
        if (p == null) return;
        ClientState.fly = p.fly;
        ClientState.fullbright = p.fullbright;
        ClientState.nofall = p.nofall;
        ClientState.spider = p.spider;
        ClientState.autoSprint = p.autoSprint;
        ClientState.jesus = p.jesus;
        ClientState.noclip = p.noclip;
        ClientState.autoEat = p.autoEat;
        ClientState.autoSurvival = p.autoSurvival;
        ClientState.killAura = p.killAura;
        ClientState.killAuraPassive = p.killAuraPassive;
        ClientState.espMobs = p.espMobs;
        ClientState.espPlayers = p.espPlayers;
        ClientState.espItems = p.espItems;
        ClientState.espTracers = p.espTracers;
        ClientState.xray = p.xray;
        ClientState.coordsHud = p.coordsHud;
        ClientState.speed = p.speed;
        ClientState.killAuraRange = p.killAuraRange;
        ClientState.espRange = p.espRange;
        ClientState.xrayRange = p.xrayRange;
        ClientState.extraLoad(p.flags);
        ClientState.floatsLoad(p.floats);
        if (p.theme != null) {
            MenuConfig.setInstance(p.theme);
            p.theme.save();
            Theme.reload();
        }
    }

    public static boolean save(String name, Profile p) {
        try {
            FileWriter w = new FileWriter(file(name));
            GSON.toJson(p, w);
            w.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static Profile load(String name) {
        try {
            File f = file(name);
            if (!f.exists()) return null;
            try (FileReader r = new FileReader(f)) {
                return GSON.fromJson(r, Profile.class);
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean delete(String name) {
        try {
            return file(name).delete();
        } catch (Exception e) {
            return false;
        }
    }
}

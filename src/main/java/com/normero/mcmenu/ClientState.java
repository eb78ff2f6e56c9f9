package com.normero.mcmenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** All the client-side toggle state, in one place. */
public final class ClientState {
    private ClientState() {}

    public static boolean fly = false;
    public static boolean fullbright = false;
    public static boolean nofall = false;
    public static boolean spider = false;
    public static boolean autoSprint = false;
    public static boolean jesus = false;
    public static boolean noclip = false;
    public static boolean autoEat = false;
    public static boolean autoSurvival = false;
    public static boolean killAura = false;
    public static boolean killAuraPassive = false;
    public static float killAuraRange = 4.0f;   // how far KillAura reaches, in blocks
    public static boolean espMobs = false, espPlayers = false, espItems = false, espTracers = false;
    public static float espRange = 48.0f;       // how far the ESP + tracer overlays look, in blocks
    public static boolean trueReach = false;
    public static float reachDistance = 8.0f;

    public static boolean xray = false;
    public static int xrayRange = 20;
    public static boolean coordsHud = false;
    public static final List<Waypoint> waypoints = new ArrayList<Waypoint>();

    // Saved baseline value for the Fullbright gamma hack.
    public static float savedGamma = Float.NaN;

    // General purpose flags for the extra modules, looked up by string id.
    private static final Map<String, Boolean> extra = new HashMap<String, Boolean>();

    // Numeric settings, looked up by the same kind of string id.
    private static final Map<String, Float> floats = new HashMap<String, Float>();

    /**
     * An id never set reads as false; null is never returned.
     */
    public static boolean get(String id) { Boolean b = extra.get(id); return b != null && b; }
    public static void set(String id, boolean v) { extra.put(id, v); }
    /**
     * Toggling an id that was never set makes it true.
     */
    public static void toggle(String id) { set(id, !get(id)); }

    /**
     * A missing id returns def without storing it.
     */
    public static float getF(String id, float def) { Float v = floats.get(id); return v != null ? v : def; }
    public static void setF(String id, float v) { floats.put(id, v); }

    // Whole-map accessors for saving and restoring the settings.
    public static Map<String, Boolean> extraCopy() { return new HashMap<String, Boolean>(extra); }
    /**
     * Replaces every entry; null leaves the map empty.
     */
    public static void extraLoad(Map<String, Boolean> m) { extra.clear(); if (m != null) extra.putAll(m); }
    public static Map<String, Float> floatsCopy() { return new HashMap<String, Float>(floats); }
    public static void floatsLoad(Map<String, Float> m) { floats.clear(); if (m != null) floats.putAll(m); }

    // Kill every live module at once - the panic button. Only flips runtime
    // ClientState flags; waypoints, numeric settings and ranges stay as they are.
    public static void panic() {
        // booleans
        autoEat = noclip = jesus = autoSprint = spider = nofall = fullbright = fly = killAuraPassive = killAura = false;
        // Only the fields listed in these two lines are reset; any flag added later must be added
        // here to be covered by panic.
        espTracers = espItems = espPlayers = espMobs = autoSurvival = coordsHud = xray = trueReach = false;
        // speed back to neutral
        speed = 1.0f;
        // string-id module flags
        extra.clear();
    }

    // Speed multiplier: 1.0 = off.
    public static float speed = 1.0f;
}

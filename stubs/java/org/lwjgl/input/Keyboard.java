/* Stand-in for LWJGL 2: not the product, only what the mod, the start and the tests call. */
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

/** Key codes as the game's; the host queues key events, next() makes the oldest current. */
public class Keyboard {
    public static final int KEY_ESCAPE = 1, KEY_1 = 2, KEY_2 = 3, KEY_3 = 4, KEY_4 = 5, KEY_5 = 6, KEY_6 = 7, KEY_7 = 8,
            KEY_8 = 9, KEY_9 = 10, KEY_0 = 11, KEY_BACK = 14, KEY_Q = 16, KEY_W = 17, KEY_E = 18, KEY_R = 19, KEY_T = 20,
            KEY_Y = 21, KEY_U = 22, KEY_I = 23, KEY_O = 24, KEY_P = 25, KEY_RETURN = 28, KEY_A = 30, KEY_S = 31, KEY_D = 32,
            KEY_F = 33, KEY_G = 34, KEY_H = 35, KEY_J = 36, KEY_K = 37, KEY_L = 38, KEY_LSHIFT = 42, KEY_Z = 44, KEY_X = 45,
            KEY_C = 46, KEY_V = 47, KEY_B = 48, KEY_N = 49, KEY_M = 50, KEY_RSHIFT = 54, KEY_SPACE = 57;

    private static final Deque<int[]> EVENTS = new ArrayDeque<int[]>();
    private static int[] event = {0, 0, 0};

    /** The code of KEY_name, 0 when there is none. */
    public static int getKeyIndex(String name) {
        try {
            // Only the keys declared above resolve, and names are upper-cased first; LWJGL knows
            // many more keys and matches names exactly, so "a" gives 0 there.
            return Keyboard.class.getField("KEY_" + name.toUpperCase()).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static void addEvent(int key, char c, boolean down) { EVENTS.add(new int[] {key, c, down ? 1 : 0}); }

    public static boolean next() {
        if (EVENTS.isEmpty()) return false;
        event = EVENTS.poll();
        return true;
    }

    public static int getEventKey() { return event[0]; }
    public static char getEventCharacter() { return (char) event[1]; }
    public static boolean getEventKeyState() { return event[2] != 0; }
}

/* Stand-in for LWJGL 2: not the product, only what the mod, the start and the tests call. */
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

/** The host queues mouse events (display pixels, y up); next() makes the oldest current. */
public class Mouse {
    private static final Deque<int[]> EVENTS = new ArrayDeque<int[]>();
    private static int[] event = {0, 0, -1, 0, 0};

    public static void addEvent(int x, int y, int button, boolean down, int dwheel) {
        EVENTS.add(new int[] {x, y, button, down ? 1 : 0, dwheel});
    }

    /**
     * No create() is needed here; LWJGL throws IllegalStateException when the mouse was not
     * created.
     */
    public static boolean next() {
        if (EVENTS.isEmpty()) return false;
        event = EVENTS.poll();
        return true;
    }

    public static int getEventX() { return event[0]; }
    public static int getEventY() { return event[1]; }
    public static int getEventButton() { return event[2]; }
    public static boolean getEventButtonState() { return event[3] != 0; }
    public static int getEventDWheel() { return event[4]; }
}

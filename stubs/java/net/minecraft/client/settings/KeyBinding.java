/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    /** Every binding made, in order. */
    public static final List<KeyBinding> ALL = new ArrayList<KeyBinding>();

    private final String description, category;
    private int keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
        ALL.add(this);
    }

    /** isPressed: consumes one press */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }
    /** isKeyDown */
    public boolean func_151470_d() { return pressed; }
    /** getKeyCode */
    public int func_151463_i() { return keyCode; }
    /** setKeyCode (the controls screen) */
    public void func_151462_b(int code) { keyCode = code; }
    /** getKeyDescription */
    public String func_151464_g() { return description; }
    /** getKeyCategory */
    public String func_151466_e() { return category; }

    /** setKeyBindState */
    public static void func_74510_a(int code, boolean down) {
        if (code != 0) for (KeyBinding k : ALL) if (k.keyCode == code) k.pressed = down;
    }
    /** onTick: one press of every binding on that key */
    public static void func_74507_a(int code) {
        // Every binding on the code gets a press; Forge's game gives it only to the binding active
        // in the current context.
        if (code != 0) for (KeyBinding k : ALL) if (k.keyCode == code) k.pressTime++;
    }
    /** unPressAllKeys */
    public static void func_74506_a() { for (KeyBinding k : ALL) { k.pressed = false; k.pressTime = 0; } }
}

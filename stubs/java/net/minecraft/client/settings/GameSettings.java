/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

/**
 * Holds only these settings and bindings; the game's settings have many more and are loaded from
 * options.txt.
 */
public class GameSettings {
    /** gammaSetting, fovSetting */
    public float field_74333_Y = 0.5F, field_74334_X = 70.0F;
    /** guiScale */
    public int field_74335_Z = 2;
    /** autoJump */
    public boolean field_189989_R = true;
    /** forward W, sneak LSHIFT, attack and use (mouse buttons -100, -99), jump SPACE */
    public final KeyBinding field_74351_w = new KeyBinding("key.forward", Keyboard.KEY_W, "key.categories.movement");
    public final KeyBinding field_74311_E = new KeyBinding("key.sneak", Keyboard.KEY_LSHIFT, "key.categories.movement");
    public final KeyBinding field_74312_F = new KeyBinding("key.attack", -100, "key.categories.gameplay");
    public final KeyBinding field_74313_G = new KeyBinding("key.use", -99, "key.categories.gameplay");
    public final KeyBinding field_74314_A = new KeyBinding("key.jump", Keyboard.KEY_SPACE, "key.categories.movement");
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

import org.lwjgl.input.Mouse;

/** A 176x166 container screen, centred. */
public abstract class GuiContainer extends GuiScreen {
    public Container field_147002_h;

    protected GuiContainer(Container container) { field_147002_h = container; }

    /** The slot under the mouse event's position, or null. */
    public Slot getSlotUnderMouse() {
        // The game returns the slot found hovered at the last draw; here it is computed from the
        // current mouse event, with the screen size fixed.
        int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c - (field_146294_l - 176) / 2;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1 - (field_146295_m - 166) / 2;
        for (Slot s : field_147002_h.field_75151_b)
            if (x >= s.field_75223_e - 1 && x < s.field_75223_e + 17 && y >= s.field_75221_f - 1 && y < s.field_75221_f + 17) return s;
        return null;
    }
}

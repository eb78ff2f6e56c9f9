/* Stand-in for Forge (1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.eventhandler.Event;

public class GuiScreenEvent extends Event {
    private final GuiScreen gui;

    public GuiScreenEvent(GuiScreen gui) { this.gui = gui; }

    public GuiScreen getGui() { return gui; }

    /**
     * Holds only the screen, while Forge's draw event also carries the mouse position and the
     * partial ticks.
     */
    public static class DrawScreenEvent extends GuiScreenEvent {
        public DrawScreenEvent(GuiScreen gui) { super(gui); }

        public static class Pre extends DrawScreenEvent {
            public Pre(GuiScreen gui) { super(gui); }
        }

        public static class Post extends DrawScreenEvent {
            public Post(GuiScreen gui) { super(gui); }
        }
    }

    public static class MouseInputEvent extends GuiScreenEvent {
        public MouseInputEvent(GuiScreen gui) { super(gui); }

        public static class Pre extends MouseInputEvent {
            public Pre(GuiScreen gui) { super(gui); }
        }
    }
}

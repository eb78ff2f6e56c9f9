/* Stand-in for Forge (1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraftforge.client.event;

import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {
    public enum ElementType { ALL, TEXT }

    private final ScaledResolution resolution;
    private final ElementType type;

    public RenderGameOverlayEvent(ScaledResolution resolution, ElementType type) { this.resolution = resolution; this.type = type; }

    public ScaledResolution getResolution() { return resolution; }
    public ElementType getType() { return type; }

    /**
     * Forge's Text is a Pre event with left and right line lists; this one is neither.
     */
    public static class Text extends RenderGameOverlayEvent {
        public Text(ScaledResolution resolution) { super(resolution, ElementType.TEXT); }
    }

    public static class Post extends RenderGameOverlayEvent {
        public Post(ScaledResolution resolution, ElementType type) { super(resolution, type); }
    }
}

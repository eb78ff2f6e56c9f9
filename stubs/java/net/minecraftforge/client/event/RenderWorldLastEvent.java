/* Stand-in for Forge (1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderWorldLastEvent extends Event {
    /**
     * Partial ticks are dropped in this stub, whereas Forge's event keeps them for
     * getPartialTicks.
     */
    public RenderWorldLastEvent(float partialTicks) {}
}

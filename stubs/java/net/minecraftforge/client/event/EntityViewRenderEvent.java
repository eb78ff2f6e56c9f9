/* Stand-in for Forge (1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityViewRenderEvent extends Event {
    public static class FogDensity extends EntityViewRenderEvent {
        private float density;

        public FogDensity(float density) { this.density = density; }

        public float getDensity() { return density; }
        public void setDensity(float d) { density = d; }
    }
}

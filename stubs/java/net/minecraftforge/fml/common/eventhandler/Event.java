/* Stand-in for Forge (1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }
    /**
     * Any event can be cancelled here; Forge throws UnsupportedOperationException for events not
     * marked cancelable.
     */
    public void setCanceled(boolean cancel) { canceled = cancel; }
}

/* Stand-in for Forge (1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraftforge.fml.common;

import java.util.ArrayList;
import java.util.List;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    /**
     * Entries are bare ModContainers carrying nothing, unlike the containers Forge builds per mod.
     */
    private final List<ModContainer> mods = new ArrayList<ModContainer>();

    public static Loader instance() { return INSTANCE; }
    public List<ModContainer> getActiveModList() { return mods; }

    /** Adds a loaded mod (the host's loader). */
    public void add() { mods.add(new ModContainer() {}); }
}

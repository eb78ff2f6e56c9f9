/* Stand-in for Forge (1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraftforge.fml.client.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    /** The bindings mods registered, as the controls screen lists them. */
    public static final List<KeyBinding> BINDINGS = new ArrayList<KeyBinding>();

    /**
     * Forge appends the binding to the game settings' key bindings; this stub only collects it in
     * BINDINGS.
     */
    public static void registerKeyBinding(KeyBinding key) { BINDINGS.add(key); }
}

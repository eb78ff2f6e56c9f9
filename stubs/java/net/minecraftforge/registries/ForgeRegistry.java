/* Stand-in for Forge (1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraftforge.registries;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/** A registry in registration order. */
public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<ResourceLocation, V>();

    @Override public V getValue(ResourceLocation key) { return entries.get(key); }
    /**
     * A null name is accepted here; Forge throws NullPointerException for it.
     */
    @Override public void register(V value) { entries.put(value.getRegistryName(), value); }
    @Override public Iterator<V> iterator() { return entries.values().iterator(); }
}

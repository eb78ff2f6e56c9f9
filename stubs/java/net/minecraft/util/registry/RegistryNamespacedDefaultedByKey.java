/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.util.registry;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An absent key gives null here; the game's defaulted registry returns its default value.
 */
public class RegistryNamespacedDefaultedByKey<K, V> implements Iterable<V> {
    private final Map<K, V> entries = new LinkedHashMap<K, V>();

    /** putObject */
    public void func_82595_a(K key, V value) { entries.put(key, value); }
    /** getObject; null when absent */
    public V func_82594_a(K key) { return entries.get(key); }
    @Override public Iterator<V> iterator() { return entries.values().iterator(); }
}

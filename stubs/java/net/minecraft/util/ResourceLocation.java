/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.util;

public class ResourceLocation {
    private final String namespace, path;

    public ResourceLocation(String id) {
        // A leading colon leaves an empty namespace here, where the game falls back to minecraft.
        int i = id.indexOf(':');
        namespace = i < 0 ? "minecraft" : id.substring(0, i).toLowerCase();
        path = (i < 0 ? id : id.substring(i + 1)).toLowerCase();
    }

    public String func_110623_a() { return path; }
    public String func_110624_b() { return namespace; }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation && o.toString().equals(toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
}

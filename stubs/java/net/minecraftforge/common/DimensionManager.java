/* Stand-in for Forge (1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraftforge.common;

import net.minecraft.world.DimensionType;

public class DimensionManager {
    public static Integer[] getStaticDimensionIDs() {
        DimensionType[] t = DimensionType.values();
        Integer[] ids = new Integer[t.length];
        for (int i = 0; i < t.length; i++) ids[i] = t[i].func_186068_a();
        return ids;
    }

    public static DimensionType getProviderType(int dim) {
        for (DimensionType t : DimensionType.values()) if (t.func_186068_a() == dim) return t;
        // An unknown dimension gives null in this stub, whereas Forge throws
        // IllegalArgumentException.
        return null;
    }
}

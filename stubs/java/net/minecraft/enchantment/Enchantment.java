/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.enchantment;

import net.minecraft.item.ItemStack;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Enchantment extends IForgeRegistryEntry.Impl<Enchantment> {
    private final int maxLevel;
    private final boolean curse;
    /** The item kinds it fits ("sword", "tool", "breakable"); "any" fits every item. */
    private final String fits;

    /**
     * Fit is a kind string here; the game's constructor takes a rarity, an enchantment type and
     * equipment slots instead.
     */
    public Enchantment(int maxLevel, String fits, boolean curse) { this.maxLevel = maxLevel; this.fits = fits; this.curse = curse; }

    /** getMaxLevel */
    public int func_77325_b() { return maxLevel; }
    /** isCurse */
    public boolean func_190936_d() { return curse; }
    /** canApply */
    public boolean func_92089_a(ItemStack st) {
        if (st.func_190926_b()) return false;
        String kind = st.func_77973_b().kind;
        if (fits.equals("any")) return true;
        if (fits.equals("breakable")) return !kind.isEmpty();
        return fits.equals(kind);
    }
}

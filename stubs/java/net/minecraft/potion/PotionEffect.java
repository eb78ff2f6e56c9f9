/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.potion;

public class PotionEffect {
    private final Potion potion;

    /**
     * Duration and amplifier are dropped here; the game keeps both.
     */
    public PotionEffect(Potion potion, int duration, int amplifier) { this.potion = potion; }

    /** getPotion */
    public Potion func_188419_a() { return potion; }
}

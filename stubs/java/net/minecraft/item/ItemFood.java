/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.item;

public class ItemFood extends Item {
    /**
     * Keeps no hunger or saturation values, unlike the game's ItemFood.
     */
    public ItemFood(String name) { super(64, "", name); }
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.item;

public class ItemShears extends Item {
    public ItemShears() { super(1, "breakable", "Shears"); }
}

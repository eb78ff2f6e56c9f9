/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.inventory;

public class InventoryEnderChest extends InventoryBasic {
    public InventoryEnderChest() { super("container.enderchest", false, 27); }
}

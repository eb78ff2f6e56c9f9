/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.inventory;

import net.minecraft.entity.player.InventoryPlayer;

/** The player's inventory screen: main rows at y 84, hotbar at y 142. */
public class ContainerPlayer extends Container {
    public ContainerPlayer(InventoryPlayer inv) {
        // Main rows index from 0; the game's from 9.
        for (int i = 9; i < 36; i++) field_75151_b.add(new Slot(inv, i, 8 + (i % 9) * 18, 84 + (i / 9 - 1) * 18));
        for (int i = 0; i < 9; i++) field_75151_b.add(new Slot(inv, i, 8 + i * 18, 142));
    }
}

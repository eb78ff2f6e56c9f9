/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.player.EntityPlayer;

public class GuiInventory extends GuiContainer {
    public GuiInventory(EntityPlayer player) { super(player.field_71069_bz); }
}

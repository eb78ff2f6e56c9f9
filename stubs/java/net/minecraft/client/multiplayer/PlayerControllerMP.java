/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.multiplayer;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** Sends the player's actions to the server; the host records them. */
public class PlayerControllerMP {
    /** attackEntity */
    public void func_78764_a(EntityPlayer player, Entity target) { host.Host.record("attack " + target.func_70005_c_()); }
    /** sendSlotPacket (creative inventory action) */
    public void func_78761_a(ItemStack st, int slotId) { host.Host.record("slot " + slotId + " " + st); }
}

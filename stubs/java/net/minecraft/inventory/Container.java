/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

public class Container {
    /** inventorySlots */
    public final List<Slot> field_75151_b = new ArrayList<Slot>();

    /** detectAndSendChanges: the stand-in has no client to send to. */
    public void func_75142_b() {}
}

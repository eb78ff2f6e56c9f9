/*
 * Checks magnet, free craft and dupe mode on the server side of the integrated game. Magnet
 * changes item motion on the server tick, free craft answers an ItemCraftedEvent posted on the
 * Forge bus, and dupe mode turns a right click in the inventory screen into a server-side item.
 * count sums one item's stack sizes over the player's main inventory list.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import org.junit.Test;

import host.Host;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

/** Magnet, free craft and dupe mode. */
public class ItemHacksTest extends GameTest {

    private static int count(EntityPlayer p, net.minecraft.item.Item item) {
        int n = 0;
        for (ItemStack st : p.field_71071_by.field_70462_a) if (st.func_77973_b() == item) n += st.func_190916_E();
        return n;
    }

    @Test
    public void magnetPullsItemsInRangeTowardThePlayerOnTheServerTick() {
        // The near item is one already in the booted world. The far one is placed at z 20.5, out
        // of the magnet's reach.
        EntityItem near = (EntityItem) Host.server.func_71218_a(0).field_72996_f.stream().filter(e -> e instanceof EntityItem).findFirst().get();
        EntityItem far = new EntityItem(Host.server.func_71218_a(0), 8.5, 64, 20.5, new ItemStack(Items.field_151025_P));
        Host.spawn(far);
        Host.tick(1);
        assertEquals(0, near.field_70179_y, 0);
        ClientState.set("magnet", true);
        Host.tick(1);
        assertEquals(0, near.field_70159_w, 1e-9);
        // The pull is 0.35 along the direction to the player. The item is 4 off along z with a
        // squared distance of 16.16, so z motion is -0.35 * 4 / sqrt(16.16), about -0.348, and x
        // motion is 0.
        assertEquals(-0.35 * 4 / Math.sqrt(16.16), near.field_70179_y, 1e-6);
        assertTrue(near.field_70181_x > 0);
        // The far item is left untouched.
        assertEquals(0, far.field_70179_y, 0);
    }

    @Test
    public void freeCraftRefundsTheIngredientsOnTheServer() {
        InventoryBasic grid = new InventoryBasic("Crafting", false, 9);
        grid.func_70299_a(0, new ItemStack(Blocks.field_150344_f));
        // The grid holds planks in slots 0 and 3, counts 1 and 5.
        grid.func_70299_a(3, new ItemStack(Blocks.field_150344_f, 5));
        ItemStack chest = new ItemStack(Blocks.field_150486_ae);
        net.minecraft.item.Item planks = new ItemStack(Blocks.field_150344_f).func_77973_b();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(serverPlayer(), chest, grid));
        // With freecraft off, nothing comes back.
        assertEquals(0, count(serverPlayer(), planks));
        ClientState.set("freecraft", true);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(mc.field_71439_g, chest, grid));
        // Even with the flag on, the client player gets nothing, so the refund applies to the
        // server player alone.
        assertEquals(0, count(mc.field_71439_g, planks));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(serverPlayer(), chest, grid));
        // From the two filled slots holding 6 planks, the server player gets 2.
        assertEquals(2, count(serverPlayer(), planks));
    }

    @Test
    public void dupeModeRightClickOnASlotGivesTheServerPlayerACopy() throws Exception {
        ClientState.set("dupemode", true);
        mc.func_147108_a(new GuiInventory(mc.field_71439_g));
        Host.click(140, 186);          // hotbar slot 0, the sword: a left click does not copy
        Host.click(140, 205, 1);       // below the slots
        Host.tick(1);
        // Still one sword: neither the left click on the slot nor the right click off the slots
        // makes a copy.
        assertEquals(1, count(serverPlayer(), Items.field_151048_u));
        Host.click(140, 186, 1);
        Host.tick(1);
        // The right click on slot 0 adds a sword on the server only; the client inventory still
        // holds one.
        assertEquals(2, count(serverPlayer(), Items.field_151048_u));
        assertEquals(1, count(mc.field_71439_g, Items.field_151048_u));
    }
}

package com.normero.mcmenu;

import static org.junit.Assert.*;

import org.junit.Test;

import host.Host;
import net.minecraft.entity.player.EntityPlayerMP;

/** J38 Enchant Held (MAX) and Open Ender Chest from the main menu. */
public class EnchantChestTest extends GameTest {

    @Test
    public void heldSwordGetsItsEnchantsAtMaxAndTheEnderChestOpens() throws Exception {
        fromMenu("Enchant Held (MAX)");
        Host.tick(1);
        EntityPlayerMP sp = Host.server.func_184103_al().func_181057_v().get(0);
        StringBuilder got = new StringBuilder();
        sp.func_184614_ca().enchantments().forEach((e, lvl) -> got.append(e.getRegistryName().func_110623_a()).append(lvl).append(' '));
        assertEquals("sharpness5 smite5 knockback2 fire_aspect2 looting3 sweeping3 unbreaking3 mending1 ", got.toString());
        assertEquals("\u00a7aMax-enchanted with 8 enchants!", EnchantAll.status);

        mc.field_71439_g.field_71071_by.field_70461_c = 2;
        fromMenu("Enchant Held (MAX)");
        assertTrue(drawn("Hold an item first."));

        fromMenu("Open Ender Chest");
        assertFalse(Host.log.contains("gui InventoryEnderChest"));
        Host.tick(1);
        assertTrue(Host.log.contains("gui InventoryEnderChest"));
    }
}

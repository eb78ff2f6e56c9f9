/*
 * Exercises the Dupe & Reach screen and the players manager through GameTest's menu helpers. It
 * checks stack sizes, the reach attribute after a tick, and the packets and commands the clicks
 * produce. Slot packets are counted from Host.log lines that begin "slot ", and commands are
 * checked with PickerTest.sent.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import java.util.UUID;

import org.junit.Test;

import com.mojang.authlib.GameProfile;

import host.Host;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

/** Dupe & Reach and the players manager. */
public class DupeReachTest extends GameTest {

    /**
     * Counts over the whole log, which this class never clears, so each later count includes the
     * earlier packets.
     */
    private long slotPackets() { return Host.log.stream().filter(l -> l.startsWith("slot ")).count(); }

    @Test
    public void fillsOnlyInCreativeAndSendsTheSlotPackets() throws Exception {
        InventoryPlayer inv = mc.field_71439_g.field_71071_by;
        inv.field_70461_c = 1;                         // holding the bread x16
        fromMenu("Dupe & Reach");
        // Outside creative the click only draws a message: the stack stays at 16 and no packet is
        // sent.
        click("Fill Held Stack");
        assertTrue(drawn("Creative mode only"));
        assertEquals(16, inv.func_70301_a(1).func_190916_E());
        assertEquals(0, slotPackets());

        mc.field_71439_g.field_71075_bZ.field_75098_d = true;
        click("Fill Held Stack");
        assertEquals(64, inv.func_70301_a(1).func_190916_E());
        // Held slot 1 goes out as packet slot 37, with the stack written as
        // "64xminecraft:bread@0".
        assertTrue(Host.log.contains("slot 37 64xminecraft:bread@0"));
        inv.func_70301_a(1).func_190920_e(10);
        click("Top Up Hotbar");
        assertEquals(64, inv.func_70301_a(1).func_190916_E());
        assertTrue(drawn("Topped up 1 hotbar slots."));
        click("Fill Empty Inventory");
        // Filling 34 empty slots sends one packet each, which with the fill and the top-up makes
        // 36.
        assertTrue(drawn("Filled 34 slots."));
        assertEquals(64, inv.func_70301_a(35).func_190916_E());
        assertEquals(2 + 34, slotPackets());
    }

    @Test
    public void trueReachSetsTheAttributeOnTickAndRestoresIt() throws Exception {
        fromMenu("Dupe & Reach");
        click("True Reach: OFF");
        // One click up reads 9. Eight clicks of "- 1 block" from 9 still read 3, so the value does
        // not go below 3.
        click("+ 1 block");
        assertTrue(drawn("True Reach: ON  (9 blocks)"));
        Host.tick(1);
        assertEquals(9.0, mc.field_71439_g.func_110148_a(EntityPlayer.REACH_DISTANCE).func_111125_b(), 0);
        for (int i = 0; i < 8; i++) click("- 1 block");
        assertTrue(drawn("(3 blocks)"));
        // Turning reach off and ticking sets the attribute to 5.0, not to the 3 last chosen.
        click("True Reach: ON");
        Host.tick(1);
        assertEquals(5.0, mc.field_71439_g.func_110148_a(EntityPlayer.REACH_DISTANCE).func_111125_b(), 0);
    }

    @Test
    public void playersManagerListsPlayersAndSendsTheirCommands() throws Exception {
        // Together with the booted player "Player", Steve makes the two entries behind "2 online".
        mc.connection.players.add(new NetworkPlayerInfo(new GameProfile(UUID.randomUUID(), "Steve")));
        fromMenu("Players Manager");
        assertTrue(drawn("Players (2 online)") && drawn("> Player"));
        click("Steve");
        assertTrue(drawn("Selected: Steve"));
        click("TP to Player");
        click("Bring to Me");
        click("Spectator Mode");
        click("Survival Mode");
        // The selected name fills each command, and the order differs: "tp @s Steve" to go and "tp
        // Steve @s" to bring.
        for (String c : new String[] {"tp @s Steve", "tp Steve @s", "gamemode spectator", "gamemode survival"})
            assertTrue(c, PickerTest.sent(c));
    }
}

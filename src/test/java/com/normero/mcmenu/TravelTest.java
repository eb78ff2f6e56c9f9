/*
 * Tests the Waypoints and Dimensions screens. They add, list, teleport to and delete waypoints,
 * moving the server player into another dimension when needed. Dimension warps are refused once
 * there is no integrated server.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import org.junit.Test;

import host.Host;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;

/** Waypoints and dimensions. */
public class TravelTest extends GameTest {

    static void assertServerPlayer(int dim, double x, double y, double z) {
        // Reads the first player in the server list, which Host.boot fills with the one server
        // player.
        EntityPlayerMP sp = Host.server.func_184103_al().func_181057_v().get(0);
        assertEquals(dim, sp.field_71093_bK);
        // Joining the three coordinates shows them all in one failure message.
        assertEquals(x + " " + y + " " + z, sp.field_70165_t + " " + sp.field_70163_u + " " + sp.field_70161_v);
    }

    @Test
    public void waypointsAddListTeleportAndDelete() throws Exception {
        ClientState.waypoints.clear();
        ClientState.waypoints.add(new Waypoint("Fort", new BlockPos(5, 10, 5), -1));
        // Tower sits at y 60, which is solid ground in the flat overworld, whose surface is grass
        // at 63.
        ClientState.waypoints.add(new Waypoint("Tower", new BlockPos(20, 60, 20), 0));
        fromMenu("Waypoints (TP)");
        Host.type("Home");
        press("Add Here");
        assertTrue(drawn("Added 'Home'."));
        assertTrue(drawn("8 64 8  overworld"));
        assertTrue(drawn("5 10 5  the_nether"));

        click("Tower");
        Host.tick(1);
        // Teleporting to the buried Tower rises to y 64, the first air above it, and centres on
        // the block with +0.5.
        assertServerPlayer(0, 20.5, 64, 20.5); // the nearest air pocket above the buried spot
        click("Fort");
        Host.tick(1);
        assertServerPlayer(-1, 5.5, 10, 5.5);
        assertEquals(-1, mc.field_71439_g.field_71093_bK);
        press("Add Here");
        // The player is now in the nether at 5 10 5, so the fourth waypoint records that spot with
        // dimension -1.
        assertEquals("Waypoint 4 5 10 5 -1", wp(3));

        // Clicks the row's delete control, 11 pixels left of x 383 and level with the Tower label.
        Host.click(383 - 11, at("Tower")[1] + 2);
        assertTrue(drawn("Deleted 'Tower'."));
        assertEquals(3, ClientState.waypoints.size());
        // With Tower gone from Fort, Tower, Home, Waypoint 4, Home moves to index 1.
        assertEquals("Home 8 64 8 0", wp(1));
    }

    static String wp(int i) {
        Waypoint w = ClientState.waypoints.get(i);
        return w.name + " " + w.pos.func_177958_n() + " " + w.pos.func_177956_o() + " " + w.pos.func_177952_p() + " " + w.dim;
    }

    @Test
    public void dimensionsWarpInSinglePlayerOnly() throws Exception {
        fromMenu("Dimensions (TP)");
        assertTrue(drawn("the_end  (id 1)"));
        click("the_nether");
        Host.tick(1);
        assertServerPlayer(-1, 8.5, 64, 8.5);
        assertTrue(drawn("Current: the_nether"));

        mc.server = null;
        click("the_end");
        assertTrue(drawn("Dimension warp only works in single-player."));
        // The refused warp leaves the client player in the nether from the earlier click.
        assertEquals(-1, mc.field_71439_g.field_71093_bK);
    }
}

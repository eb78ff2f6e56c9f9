/*
 * Toggles the X-Ray switch and single ores on the screen. It then drops the cached config and
 * reloads the ore list, checking that the choices were saved to the file.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import org.junit.Test;

import net.minecraft.init.Blocks;

/** The X-Ray ores screen. */
public class XRayOresTest extends GameTest {

    @Test
    public void oresSwitchOnAndOffAndStaySoInTheConfig() throws Exception {
        fromMenu("X-Ray Ores");
        int n = XRayOres.all().size();
        // All ores start shown, so the header reads n / n.
        assertTrue(drawn("X-Ray Ores (" + n + " / " + n + " shown)"));
        press("X-Ray: OFF");
        assertTrue(ClientState.xray);
        press("X-Ray: ON");
        assertFalse(ClientState.xray);

        press("diamond_ore");
        press("iron_ore");
        // Iron pressed twice is back on, leaving only diamond off and n - 1 shown.
        press("iron_ore");
        assertTrue(drawn("X-Ray Ores (" + (n - 1) + " / " + n + " shown)"));
        MenuConfig.setInstance(null); // the next read comes from the file, as after a restart
        XRayOres.load();
        assertFalse(XRayOres.enabled(Blocks.field_150482_ag));
        assertTrue(XRayOres.enabled(Blocks.field_150366_p));

        press("All OFF");
        assertEquals(0, XRayOres.onCount());
        // All OFF records every ore in xrayOff, n names in all.
        assertEquals(n, MenuConfig.get().xrayOff.size());
        press("All ON");
        MenuConfig.setInstance(null);
        XRayOres.load();
        assertEquals(n, XRayOres.onCount());
        assertTrue(XRayOres.enabled(Blocks.field_150482_ag));
    }
}

/*
 * Checks the text of the help, diagnostics and credits screens, how the credits scroll and stop,
 * and how Web Tools treats its search field. Every check goes by drawn strings and their y.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import org.junit.Test;

import host.Host;

/** Help, MCP diagnostics and Credits, and web tools. */
public class InfoScreensTest extends GameTest {

    @Test
    public void helpDiagnosticsAndScrollingCredits() throws Exception {
        fromMenu("? Help");
        assertTrue(drawn("Mega Menu - one searchable list of every command/action."));
        assertTrue(drawn("Web Tools - opens searches in your real browser."));
        fromMenu("MCP (diagnostics)");
        // The diagnostics show the booted world: 1.12.2, one mod, the player at 8 64 8 and
        // dimension 0.
        assertTrue(drawn("Minecraft: 1.12.2") && drawn("Mods loaded: 1") && drawn("Position: 8 64 8") && drawn("Dimension: 0"));
        fromMenu("Credits / About");
        int y = at("Made by")[1];
        Host.wheel(-1);
        // One notch moves the credits up 18 pixels.
        assertEquals(y - 18, at("Made by")[1]);
        for (int i = 0; i < 20; i++) Host.wheel(-1);
        int end = at("Thanks for playing.")[1];
        // After twenty more notches the last line sits above y 210, and a further notch leaves it
        // in place, so scrolling stops at the end.
        assertTrue(end < 210);
        Host.wheel(-1);
        assertEquals(end, at("Thanks for playing.")[1]);
    }

    @Test
    public void webToolsRefusesAnEmptySearchAndReportsTheEncodedUrl() throws Exception {
        fromMenu("Web Tools");
        click("Google");
        assertTrue(drawn("Type something to search for first."));
        Host.click(100, 70);                           // back into the search field
        Host.type("ender dragon & co");
        click("Minecraft Wiki");
        assertTrue(drawn("Can't open a browser here. URL:"));
        // The query is form-encoded, with spaces as "+" and "&" as "%26". With no browser, the
        // screen shows the URL instead.
        assertTrue(drawn("https://minecraft.wiki/w/Special:Search?search=ender+dragon+%26+co"));
    }
}

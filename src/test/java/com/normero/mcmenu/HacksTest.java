/*
 * Tests four hack screens by clicking their rows and checking ClientState, MenuConfig and the
 * commands in Host.log. Rows are found by MainMenuTest.row. The x passed decides between a toggle,
 * at the label's middle, and a slider position. expect drains the log, so each check sees only the
 * commands sent since the last one. panic() before every test starts all hacks off.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import host.Host;

/** Hacks V2, Hacks A-Z, Hack Sliders, The One Menu (Click GUI). */
public class HacksTest extends GameTest {

    /**
     * Runs after GameTest.boot, so panic acts on the booted game.
     */
    @Before
    public void allOff() { ClientState.panic(); }

    /** A Hacks V2 row: its name clicked (x below 0) toggles it, a click at x 251..401 sets its slider. */
    private static void v2(String name, int x) throws Exception { MainMenuTest.row(name, x, 52, 200); }

    /**
     * Each command must appear as "command /" plus its text. Clearing afterwards keeps the next
     * expect from matching old lines.
     */
    private static void expect(String... cmds) {
        for (String c : cmds) assertTrue(c, Host.log.contains("command /" + c));
        Host.log.clear();
    }

    @Test
    public void hacksV2RowsSlidersEffectsGodModePanicAndProfiles() throws Exception {
        openMenu();
        MainMenuTest.row("Hacks V2");
        // The name click turns Fly on. x 326, the midpoint of 251..401, then sets its speed to
        // 4.50.
        v2("Fly", -1);
        v2("Fly", 326);
        assertTrue(drawn("Speed 4.50"));
        // x 401 is the slider's right end, which gives X-Ray 48 and Rainbow UI 10.
        v2("X-Ray", 401);
        assertTrue(ClientState.fly);
        assertEquals(4.5f, ClientState.getF("Fly Speed", 0), 1e-4);
        assertEquals(48, ClientState.xrayRange);
        v2("Rainbow UI", -1);
        v2("Rainbow UI", 401);
        assertTrue(MenuConfig.get().rainbowAccent);
        assertEquals(10f, MenuConfig.get().rainbowSpeed, 1e-4);

        Host.log.clear();
        // Toggling Haste on sends amplifier 0, its right slider end resends with 4, and toggling
        // it off sends "haste 0".
        v2("Haste", -1);
        expect("effect @p minecraft:haste 1000000 0 true");
        v2("Haste", 401);
        expect("effect @p minecraft:haste 1000000 4 true");
        v2("Haste", -1);
        expect("effect @p minecraft:haste 0");
        // With Haste off, moving its slider sends no command at all.
        v2("Haste", 251);
        assertFalse(Host.log.toString().contains("command"));
        v2("God Mode", -1);
        expect("effect @p minecraft:resistance 1000000 4 true", "effect @p minecraft:fire_resistance 1000000 0 true",
            "effect @p minecraft:regeneration 1000000 4 true");
        assertTrue(ClientState.get("godmode"));

        // PANIC OFF clears the flags but keeps the slider values, so xrayRange and Fly Speed still
        // read 48 and 4.5.
        click("PANIC OFF");
        assertFalse(ClientState.fly || ClientState.get("godmode"));
        assertEquals(48, ClientState.xrayRange);
        assertEquals(4.5f, ClientState.getF("Fly Speed", 0), 1e-4);
        // press scrolls to find the button below the rows.
        press("Profiles (Save/Load)");
        assertTrue(mc.field_71462_r instanceof ProfilesScreen);
    }

    @Test
    public void hacksAzTogglesLiveFlagsPanicsAndScrolls() throws Exception {
        openMenu();
        MainMenuTest.row("Hacks A-Z");
        String[] names = {"Flight", "NoFallDamage", "WaterWalk", "LegitAura", "OreESP", "MobESP", "Tracers", "Nuker", "BunnyHop"};
        // Several labels set flags of other names, such as WaterWalk for jesus and LegitAura for
        // killAura. These rows are looked for within y 62..212.
        for (String n : names) MainMenuTest.row(n, -1, 62, 212);
        assertTrue(ClientState.fly && ClientState.nofall && ClientState.jesus && ClientState.killAura && ClientState.xray
            && ClientState.espMobs && ClientState.espTracers && ClientState.get("Nuker") && ClientState.get("bhop"));

        click("PANIC: ALL OFF");
        assertFalse(ClientState.fly || ClientState.xray || ClientState.get("Nuker"));

        // Dragging at x 413 from y 212 up to 62 brings AimAssist into view. One notch down hides
        // it and one notch up brings it back, and dragging back down shows SafeWalkX.
        Host.drag(413, 212, 413, 62);
        assertTrue(drawn("AimAssist"));
        Host.wheel(-1);
        assertFalse(drawn("AimAssist"));
        Host.wheel(1);
        assertTrue(drawn("AimAssist"));
        Host.drag(413, 62, 413, 212);
        assertTrue(drawn("SafeWalkX"));
    }

    @Test
    public void hackSlidersSetTheirValuesResetAndProfiles() throws Exception {
        openMenu();
        MainMenuTest.row("Hack Sliders");
        assertTrue(drawn("Jump Height: 1") && drawn("Step Height: 1") && drawn("Fall Slow %: 60"));
        // a fifth of each bar: x 95 of 20..395
        for (String l : new String[] {"Move Speed", "Jump Height", "Rainbow Speed"}) MainMenuTest.row(l, 95, 52, 206);
        // One fifth along each bar gives 2 for Move Speed, 0.836 for Jump Height and 2.4 for
        // Rainbow Speed.
        assertEquals(2f, ClientState.speed, 1e-4);
        assertEquals(0.836f, ClientState.getF("Jump Height", 0), 1e-4);
        assertEquals(2.4f, MenuConfig.get().rainbowSpeed, 1e-4);

        // Reset returns all three to 1, including rainbowSpeed, which lives in MenuConfig rather
        // than ClientState.
        click("Reset");
        assertTrue(drawn("Rainbow Speed: 1"));
        assertTrue(ClientState.speed == 1f && ClientState.getF("Jump Height", 0) == 1f && MenuConfig.get().rainbowSpeed == 1f);
        press("Profiles (Save/Load)");
        assertTrue(mc.field_71462_r instanceof ProfilesScreen);
    }

    @Test
    public void theOneMenuTogglesInFourPanelsAndOpensHackSliders() throws Exception {
        openMenu();
        MainMenuTest.row("Click GUI");
        // Panel labels toggle directly; "NoClip+" is stored under the named flag "noclip2".
        for (String l : new String[] {"Fly", "X-Ray", "KillAura", "NoClip+"}) click(l);
        assertTrue(ClientState.fly && ClientState.xray && ClientState.killAura && ClientState.get("noclip2"));
        click("Fly");
        assertFalse(ClientState.fly);
        click("Open Hack Sliders");
        assertTrue(mc.field_71462_r instanceof HackSlidersScreen);
        // "< Back" returns to TheOneMenuScreen, not to the main menu.
        click("< Back");
        assertTrue(mc.field_71462_r instanceof TheOneMenuScreen);
    }
}

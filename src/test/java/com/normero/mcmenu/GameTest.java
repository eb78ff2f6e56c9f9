/*
 * Base for the mod's UI tests: before each test, boot() starts the game with the mod's classes
 * from target/classes in a fresh temporary folder. Every helper reads the lines Host.show()
 * returns after drawing a frame: "text x y string", or "button" lines with x, y, width and height
 * in fields 2 to 5 and the label last. Finding, clicking and scrolling all go by those
 * coordinates. A changed label or layout therefore fails with an AssertionError that names what
 * was not found.
 */
package com.normero.mcmenu;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

/** Boots the stand-in game with the mod, as the start does, in a temporary game folder. */
public abstract class GameTest {
    /**
     * The rule gives each test its own folder and deletes it afterwards, so files written by one
     * test never reach the next.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    protected Minecraft mc;
    protected File game;

    @Before
    public void boot() throws Exception {
        // Runs before any subclass @Before, so subclasses can reset state once the game is up.
        game = tmp.newFolder("game");
        mc = Host.boot(game, new File("target/classes"));
    }

    /** Right-Shift: the main menu. */
    protected MenuScreen openMenu() throws Exception {
        Host.key(Keyboard.KEY_RSHIFT);
        return (MenuScreen) mc.field_71462_r;
    }

    /** A fresh main menu, scrolled until {@code label} shows inside its columns, and a click on it. */
    protected void fromMenu(String label) throws Exception {
        // Escape closes any open screen first, so openMenu always starts from a fresh main menu.
        Host.esc();
        openMenu();
        // The wheel turns one notch down after each check, up to 30 times. A label counts only
        // with its y in 53..179, the visible band of the columns, so one that is drawn but clipped
        // is never clicked.
        for (int i = 0; i < 30; i++, Host.wheel(-1))
            if (drawn(label) && at(label)[1] >= 53 && at(label)[1] <= 179) { click(label); return; }
        throw new AssertionError("not in the menu: " + label);
    }

    /** x, y and width of the first drawn string that contains {@code text}, after drawing a frame. */
    protected static int[] at(String text) {
        for (String line : Host.show()) {
            // A limit of four parts keeps spaces inside the string in p[3]. The width assumes 6
            // pixels per character, so "Fly" is 18 wide.
            String[] p = line.split(" ", 4);
            if (p[0].equals("text") && p[3].contains(text))
                return new int[] {Integer.parseInt(p[1]), Integer.parseInt(p[2]), p[3].length() * 6};
        }
        // The message carries the whole frame, so a failure shows what was drawn instead.
        throw new AssertionError("not drawn: " + text + "\n" + String.join("\n", Host.show()));
    }

    /** Clicks the middle of the first drawn string that contains {@code text}. */
    protected static void click(String text) throws Exception {
        int[] p = at(text);
        // Clicks half the width in and 3 pixels below y: text at (40, 60) that is 18 wide is
        // clicked at (49, 63).
        Host.click(p[0] + p[2] / 2, p[1] + 3);
    }

    protected static boolean drawn(String text) {
        // Unlike at, this matches anywhere in the line, coordinates included, and each call draws
        // a new frame.
        for (String line : Host.show()) if (line.startsWith("text ") && line.contains(text)) return true;
        return false;
    }

    /** Clicks the middle of the visible button whose label contains {@code label}, scrolling down to it if need be. */
    protected static void press(String label) throws Exception {
        if (pressIf(label)) return;
        // Ten notches up bring the list to its top, then up to twenty notches down are tried one
        // at a time.
        for (int i = 0; i < 10; i++) Host.wheel(1);
        for (int i = 0; i < 20; i++, Host.wheel(-1)) if (pressIf(label)) return;
        throw new AssertionError("no button " + label);
    }

    private static boolean pressIf(String label) throws Exception {
        for (String l : Host.show()) {
            // Seven parts keep the whole label in p[6]. The click lands at the box's centre, x +
            // w/2 and y + h/2.
            String[] p = l.split(" ", 7);
            if (p[0].equals("button") && p[6].contains(label)) {
                Host.click(Integer.parseInt(p[2]) + Integer.parseInt(p[4]) / 2, Integer.parseInt(p[3]) + Integer.parseInt(p[5]) / 2);
                return true;
            }
        }
        return false;
    }

    /** The player's server-side entity. */
    protected EntityPlayerMP serverPlayer() {
        // Finds the player on the server's list by the id the client player's func_110124_au
        // returns.
        return Host.server.func_184103_al().func_177451_a(mc.field_71439_g.func_110124_au());
    }
}

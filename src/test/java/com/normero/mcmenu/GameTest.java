package com.normero.mcmenu;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import host.Host;
import net.minecraft.client.Minecraft;

/** Boots the stand-in game with the mod, as the start does, in a temporary game folder. */
public abstract class GameTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    protected Minecraft mc;
    protected File game;

    @Before
    public void boot() throws Exception {
        game = tmp.newFolder("game");
        mc = Host.boot(game, new File("target/classes"));
    }

    /** Right-Shift: the main menu. */
    protected MenuScreen openMenu() throws Exception {
        Host.key(org.lwjgl.input.Keyboard.KEY_RSHIFT);
        return (MenuScreen) mc.field_71462_r;
    }

    /** The x y of the first drawn string that contains {@code text}, after drawing a frame. */
    protected static int[] at(String text) {
        for (String line : Host.show()) {
            String[] p = line.split(" ", 4);
            if (p[0].equals("text") && p[3].contains(text)) return new int[] {Integer.parseInt(p[1]), Integer.parseInt(p[2])};
        }
        throw new AssertionError("not drawn: " + text + "\n" + String.join("\n", Host.show()));
    }

    /** Clicks the first drawn string that contains {@code text}. */
    protected static void click(String text) throws Exception {
        int[] p = at(text);
        Host.click(p[0] + 2, p[1] + 3);
    }

    protected static boolean drawn(String text) {
        for (String line : Host.show()) if (line.startsWith("text ") && line.contains(text)) return true;
        return false;
    }
}

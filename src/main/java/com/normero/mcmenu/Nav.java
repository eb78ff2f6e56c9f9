/*
 * Static helpers the menus use to switch screens, send slash commands as the player and post local
 * chat lines.
 */
package com.normero.mcmenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.text.TextComponentString;

/** Screen switching, player commands and chat lines, shared by the menus. */
public final class Nav {
    private Nav() {}

    public static void open(GuiScreen screen) {
        Minecraft.func_71410_x().func_147108_a(screen);
    }

    /** Sends {@code c}, given without its leading slash, as a command from the player. */
    public static void cmd(String c) {
        Minecraft mc = Minecraft.func_71410_x();
        // Without a player the command is dropped, so callers need not check.
        if (mc.field_71439_g != null) mc.field_71439_g.func_71165_d("/" + c);
    }

    /** Shows a message to the player; safe from the server thread, it runs on the client's. */
    public static void chat(final String msg) {
        final Minecraft mc = Minecraft.func_71410_x();
        mc.func_152344_a(() -> {
            // The player is checked when the task runs, not when it is queued.
            if (mc.field_71439_g != null) mc.field_71439_g.func_145747_a(new TextComponentString(msg));
        });
    }
}

package com.normero.mcmenu;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.server.management.PlayerList;

/**
 * Enables cheats and server-side no-clip, but only on the integrated server
 * this machine hosts. Remote servers are left alone.
 */
public final class CheatBypass {
    private CheatBypass() {}

    /**
     * Text starts with a section-sign colour code; "Can't enable" and failure messages use other
     * codes, so keep the prefix when editing.
     */
    public static volatile String status = "\u00A77Cheats: not enabled yet";
    public static volatile boolean enabled = false;

    /** True if this client is in single-player with an integrated server running. */
    public static boolean canEnable() {
        Minecraft mc = Minecraft.func_71410_x();
        // Both checks must pass; without a non-null func_71401_C there is no local server whose
        // settings this class could change.
        return mc.func_71356_B() && mc.func_71401_C() != null;
    }

    /**
     * Turns on "cheats allowed" for this machine's own world and ops the local
     * player there. Does nothing on a server this client doesn't host.
     */
    public static void enable() {
        final Minecraft mc = Minecraft.func_71410_x();
        // No player means nothing to op, so it stops before scheduling any server work.
        if (mc.field_71439_g == null) { status = "\u00A7cJoin a world first."; enabled = false; return; }
        final IntegratedServer server = mc.func_71401_C();
        if (server == null || !mc.func_71356_B()) {
            enabled = false;
            status = "\u00A7eOn a server you don't host - cheats are the server's call, can't enable from here.";
            return;
        }
        // Set before scheduling, so the task's final status is never overwritten by this one.
        if (!enabled) status = "\u00A7aEnabling cheats for this world...";
        // Scheduled so the PlayerList is only touched on the server thread.
        server.func_152344_a(new Runnable() {
            @Override
            public void run() {
                try {
                    PlayerList pl = server.func_184103_al();
                    pl.func_72387_b(true);
                    // Player is re-read inside the task because it can become null between
                    // scheduling and running.
                    if (mc.field_71439_g != null) pl.func_152605_a(mc.field_71439_g.func_146103_bH());
                    enabled = true;
                    status = "\u00A7aCheats ENABLED for this world.";
                } catch (Throwable t) {
                    enabled = false;
                    status = "\u00A7cCouldn't enable: " + t.getMessage();
                }
            }
        });
    }

    /**
     * Sets no-clip on this player's server-side entity in the integrated
     * server. Does nothing when there is no integrated server.
     */
    public static void setServerNoClip(final boolean v) {
        final Minecraft mc = Minecraft.func_71410_x();
        final IntegratedServer server = mc.func_71401_C();
        if (server == null || mc.field_71439_g == null) return;
        server.func_152344_a(new Runnable() {
            @Override
            public void run() {
                try {
                    EntityPlayerMP sp = server.func_184103_al().func_177451_a(mc.field_71439_g.func_110124_au());
                    // The player may have no server-side entity yet; then nothing is changed.
                    if (sp == null) return;
                    sp.field_70145_X = v;
                    // When turning no-clip off, mark the player as on the ground.
                    if (!v) sp.field_70122_E = true;
                } catch (Throwable ignored) {}
            }
        });
    }
}

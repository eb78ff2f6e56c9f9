/*
 * Opens the player's ender storage from anywhere, and only when an integrated server is running.
 * open() returns quietly if there is no client player or no server. Otherwise it queues a Runnable
 * that looks up the server-side player and opens that player's ender inventory for them.
 */
package com.normero.mcmenu;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.integrated.IntegratedServer;

/** Opens the player's server-side Ender Chest, so your ender storage is reachable anywhere. */
public final class EnderChest {

    private EnderChest() {
    }

    public static void open() {
        final Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) {
            return;
        }
        final IntegratedServer server = mc.func_71401_C();
        if (server == null) {
            return; // single-player / integrated server only
        }
        server.func_152344_a(new Runnable() {
            @Override
            public void run() {
                try {
                    EntityPlayerMP sp = server.func_184103_al()
                            .func_177451_a(mc.field_71439_g.func_110124_au());
                    // A missing player or any exception leaves nothing opened and shows no
                    // message, unlike EnchantAll, which reports through its status.
                    if (sp != null) {
                        sp.func_71007_a(sp.func_71005_bN());
                    }
                } catch (Throwable t) {
                    // ignore
                }
            }
        });
    }
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.network;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

/** The server end of the player's connection; the client end is this machine's own player. */
public class NetHandlerPlayServer {
    private final EntityPlayerMP player;

    public NetHandlerPlayServer(EntityPlayerMP player) { this.player = player; }

    /** setPlayerLocation: on the server, and sent to the client player. */
    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        player.func_70012_b(x, y, z, yaw, pitch);
        Minecraft mc = Minecraft.func_71410_x();
        // The client player moves at once in this stub, unlike the game, which sends a position
        // packet that the client applies later.
        if (mc != null && mc.field_71439_g != null && mc.field_71439_g.func_110124_au().equals(player.func_110124_au()))
            mc.field_71439_g.func_70012_b(x, y, z, yaw, pitch);
    }
}

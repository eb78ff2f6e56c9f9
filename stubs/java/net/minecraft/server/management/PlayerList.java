/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.ITeleporter;

public class PlayerList {
    private final MinecraftServer server;
    private final List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();
    /** The ops by name, and "allow cheats" for everyone. */
    public final Set<String> ops = new HashSet<String>();
    public boolean commandsAllowedForAll;

    public PlayerList(MinecraftServer server) { this.server = server; }

    /** getPlayers */
    public List<EntityPlayerMP> func_181057_v() { return players; }
    /** getPlayerByUUID */
    public EntityPlayerMP func_177451_a(UUID id) {
        for (EntityPlayerMP p : players) if (p.func_110124_au().equals(id)) return p;
        return null;
    }
    /** setCommandsAllowedForAll */
    public void func_72387_b(boolean b) { commandsAllowedForAll = b; }
    /** addOp */
    public void func_152605_a(GameProfile profile) { ops.add(profile.getName()); }

    /** Moves the player into the other dimension's world, placed by the teleporter, and its client with it. */
    public void transferPlayerToDimension(EntityPlayerMP player, int dimension, ITeleporter teleporter) {
        // Unlike the game, no dimension change event is posted and no respawn packet is sent.
        WorldServer to = server.func_71218_a(dimension);
        player.field_70170_p.field_72996_f.remove(player);
        to.func_72838_d(player);
        teleporter.placeEntity(to, player, player.field_70177_z);
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g != null && mc.field_71439_g.func_110124_au().equals(player.func_110124_au())) {
            mc.field_71441_e = new WorldClient(to);
            mc.field_71441_e.func_72838_d(mc.field_71439_g);
            mc.field_71439_g.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z, player.field_70125_A);
        }
    }
}

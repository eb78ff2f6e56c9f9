/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class WorldClient extends World {
    /**
     * Built from a server world, unlike the game's, which takes a connection and world settings.
     */
    public WorldClient(WorldServer server) { super(server); }
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The client's connection: the online players it was told of. */
public class NetHandlerPlayClient {
    /**
     * A plain list, not the game's map keyed by UUID, so the same player can appear twice.
     */
    public final List<NetworkPlayerInfo> players = new ArrayList<NetworkPlayerInfo>();

    /** getPlayerInfoMap */
    public Collection<NetworkPlayerInfo> func_175106_d() { return players; }
}

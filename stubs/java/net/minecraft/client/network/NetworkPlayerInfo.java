/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.network;

import com.mojang.authlib.GameProfile;

public class NetworkPlayerInfo {
    /**
     * Holds only the profile, without the game's latency, game mode or skins.
     */
    private final GameProfile profile;

    public NetworkPlayerInfo(GameProfile profile) { this.profile = profile; }

    /** getGameProfile */
    public GameProfile func_178845_a() { return profile; }
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    public EntityPlayerSP(World world, GameProfile profile) { super(world, profile); }

    /** sendChatMessage: the host records what the player sent; the game's command system is not rebuilt. */
    public void func_71165_d(String message) { host.Host.record((message.startsWith("/") ? "command " : "say ") + message); }

    @Override public void func_145747_a(ITextComponent text) { host.Host.record("chat " + text.func_150254_d()); }
}

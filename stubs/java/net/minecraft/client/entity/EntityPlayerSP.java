/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    public EntityPlayerSP(World world, GameProfile profile) { super(world, profile); }

    /** sendChatMessage: the host records what the player sent; the game's command system is not rebuilt. */
    public void func_71165_d(String message) { host.Host.record((message.startsWith("/") ? "command " : "say ") + message); }

    /** isSneaking: while the sneak key is down */
    @Override public boolean func_70093_af() { return Minecraft.func_71410_x().field_71474_y.field_74311_E.func_151470_d(); }

    @Override public void func_145747_a(ITextComponent text) { host.Host.record("chat " + text.func_150254_d()); }
}

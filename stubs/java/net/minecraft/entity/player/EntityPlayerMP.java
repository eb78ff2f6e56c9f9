/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.inventory.IInventory;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    /**
     * Made with the player here; the game's is set when the player logs in.
     */
    public NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);

    public EntityPlayerMP(World world, GameProfile profile) { super(world, profile); }

    /** displayGUIChest: the host records the GUI opened for the player. */
    @Override public void func_71007_a(IInventory inv) { host.Host.record("gui " + inv.getClass().getSimpleName()); }

    /** setPositionAndUpdate: moves the player and tells its client. */
    @Override public void func_70634_a(double x, double y, double z) { field_71135_a.func_147364_a(x, y, z, field_70177_z, field_70125_A); }
}

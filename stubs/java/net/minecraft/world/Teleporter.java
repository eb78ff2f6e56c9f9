/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.world;

import net.minecraft.entity.Entity;
import net.minecraftforge.common.util.ITeleporter;

/** The nether portal teleporter; the stand-in places the entity where it already is. */
public class Teleporter implements ITeleporter {
    /**
     * No portal is ever found or built here; the game's teleporter searches for portals and places
     * portal blocks.
     */
    public Teleporter(WorldServer world) {}

    /** placeInPortal */
    public void func_180266_a(Entity entity, float yaw) {}
    /** placeInExistingPortal */
    public boolean func_180620_b(Entity entity, float yaw) { return false; }
    /** makePortal */
    public boolean func_85188_a(Entity entity) { return false; }
    /** removeStalePortalLocations */
    public void func_85189_a(long worldTime) {}

    @Override public void placeEntity(World world, Entity entity, float yaw) { func_180266_a(entity, yaw); }
}

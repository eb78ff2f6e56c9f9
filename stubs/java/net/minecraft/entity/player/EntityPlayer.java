/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryEnderChest;
import net.minecraft.item.ItemStack;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    public static final IAttribute REACH_DISTANCE = new RangedAttribute(null, "generic.reachDistance", 5.0D, 0.0D, 1024.0D);

    public final InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    /** inventoryContainer, openContainer */
    public Container field_71069_bz = new ContainerPlayer(field_71071_by), field_71070_bA = field_71069_bz;
    private final FoodStats food = new FoodStats();
    private final GameProfile profile;
    private final InventoryEnderChest enderChest = new InventoryEnderChest();

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.profile = profile;
        this.uuid = profile.getId();
        addAttribute(REACH_DISTANCE, 5.0D);
    }

    /** getFoodStats */
    public FoodStats func_71024_bL() { return food; }
    /** dropItem: the stack falls at the player's feet. */
    public EntityItem func_71019_a(ItemStack st, boolean unused) {
        // Dropped at the feet, unthrown, with no pickup delay or empty check; the game drops it
        // from near eye height, throws it and returns null for an empty stack.
        EntityItem it = new EntityItem(field_70170_p, field_70165_t, field_70163_u, field_70161_v, st);
        field_70170_p.func_72838_d(it);
        return it;
    }
    /** getGameProfile */
    public GameProfile func_146103_bH() { return profile; }
    /** getInventoryEnderChest */
    public InventoryEnderChest func_71005_bN() { return enderChest; }
    /** displayGUIChest */
    public void func_71007_a(IInventory inv) {}
    @Override public ItemStack func_184614_ca() { return field_71071_by.func_70448_g(); }
    @Override public String func_70005_c_() { return profile.getName(); }
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

public abstract class EntityLivingBase extends Entity {
    /** moveForward, moveStrafing */
    public float field_191988_bg, field_70702_br;
    private float health = 20F;
    private final Map<Potion, PotionEffect> effects = new LinkedHashMap<Potion, PotionEffect>();
    /**
     * Holds only attributes added through addAttribute, so max health, speed or armour give null,
     * unlike the game.
     */
    private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<IAttribute, IAttributeInstance>();

    public EntityLivingBase(World world) { super(world); }

    protected void addAttribute(IAttribute a, double base) { attributes.put(a, new ModifiableAttributeInstance(a, base)); }

    /** getHealth */
    public float func_110143_aJ() { return health; }
    /** getEntityAttribute */
    public IAttributeInstance func_110148_a(IAttribute a) { return attributes.get(a); }
    /** getActivePotionEffects */
    public Collection<PotionEffect> func_70651_bq() { return effects.values(); }
    /** addPotionEffect */
    public void func_70690_d(PotionEffect e) { effects.put(e.func_188419_a(), e); }
    /** removePotionEffect */
    public void func_184589_d(Potion p) { effects.remove(p); }
    /** isHandActive */
    public boolean func_184587_cr() { return false; }
    /** swingArm */
    public void func_184609_a(EnumHand hand) {}
    /** isOnLadder */
    public boolean func_70617_f_() { return field_70170_p.func_180495_p(func_180425_c()).func_177230_c() == Blocks.field_150468_ap; }
    /** getHeldItemMainhand */
    public ItemStack func_184614_ca() { return ItemStack.field_190927_a; }

    /** attackEntityFrom: Forge's attack event first; a cancelled attack does nothing. */
    public boolean func_70097_a(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        // Taken straight off health: no armour, invulnerability or hurt-resistance time, and no
        // death at zero.
        health = Math.max(0F, health - amount);
        return true;
    }
}

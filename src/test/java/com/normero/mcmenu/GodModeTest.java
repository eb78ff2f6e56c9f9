/*
 * Checks True God and No Fog. On the tick after G, True God acts on the client player's fire, the
 * func_71024_bL value, the func_70086_ai value and its effects. It also makes the server stop hits
 * on players but not on mobs. No Fog is reached only through MinecraftForge.EVENT_BUS, by posting
 * a FogDensity event directly.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

import host.Host;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** True God and No Fog. */
public class GodModeTest extends GameTest {

    @Test
    public void trueGodRestoresThePlayerAndCancelsAttacksOnPlayersOnly() throws Exception {
        EntityPlayerSP p = mc.field_71439_g;
        Potion poison = ForgeRegistries.POTIONS.getValue(new ResourceLocation("poison"));
        Potion speed = ForgeRegistries.POTIONS.getValue(new ResourceLocation("speed"));
        // Sets up harm to undo: fire 100, a value of 3, 10 through func_70050_g, and poison beside
        // speed, so the test can tell that only poison is removed.
        p.fire = 100;
        p.func_71024_bL().func_75114_a(3);
        p.func_70050_g(10);
        p.func_70690_d(new PotionEffect(poison, 200, 0));
        p.func_70690_d(new PotionEffect(speed, 200, 0));
        Host.key(Keyboard.KEY_G);          // toggled at the tick's end: it acts on the next
        Host.tick(1);
        // One tick later fire is 0, the values are 20 and 300, and the single effect left is
        // speed.
        assertEquals(0, p.fire);
        assertEquals(20, p.func_71024_bL().func_75116_a());
        assertEquals(300, p.func_70086_ai());
        assertEquals(1, p.func_70651_bq().size());
        assertSame(speed, p.func_70651_bq().iterator().next().func_188419_a());

        EntityPlayerMP sp = Host.server.func_184103_al().func_177451_a(p.func_110124_au());
        // A false result and health still at 20 show the hit on the server player was stopped.
        assertFalse(sp.func_70097_a(DamageSource.field_76377_j, 5F));
        assertEquals(20F, sp.func_110143_aJ(), 0F);
        EntityLivingBase zombie = (EntityLivingBase) Host.server.func_71218_a(0).field_72996_f.stream()
                .filter(e -> e instanceof net.minecraft.entity.monster.EntityZombie).findFirst().get();
        // The same source on a zombie still returns true, so the cancel reaches players only.
        assertTrue(zombie.func_70097_a(DamageSource.field_76377_j, 5F));
        Host.key(Keyboard.KEY_G);
        // After the second G the same hit on the server player goes through.
        assertTrue(sp.func_70097_a(DamageSource.field_76377_j, 5F));
    }

    @Test
    public void noFogSetsTheFogDensityToZero() {
        // With nofog off nothing cancels the event, so post returns false and the density stays
        // 0.4.
        EntityViewRenderEvent.FogDensity e = new EntityViewRenderEvent.FogDensity(0.4F);
        assertFalse(MinecraftForge.EVENT_BUS.post(e));
        assertEquals(0.4F, e.getDensity(), 0F);
        // Once "nofog" is set, the handler cancels the event, so post returns true, and the
        // density reads 0.
        ClientState.set("nofog", true);
        e = new EntityViewRenderEvent.FogDensity(0.4F);
        assertTrue(MinecraftForge.EVENT_BUS.post(e));
        assertEquals(0F, e.getDensity(), 0F);
    }
}

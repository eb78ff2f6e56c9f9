/*
 * Drives the kill aura and auto eat through Host key presses and ticks, reading each swing back
 * from Host.log, where it shows as a line "attack <name>". The kill aura test counts on the zombie
 * already present in the booted world, 3 blocks east. Every test starts from ClientState.panic(),
 * so flags such as killAuraPassive set in one test never reach the next.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

import host.Host;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.item.ItemStack;

/** Kill aura and auto eat. */
public class CombatTest extends GameTest {
    @Before public void reset() { ClientState.panic(); }

    /**
     * Strips the seven-character "attack " prefix, so "attack Zombie" gives "Zombie". The log is
     * not cleared here, so the list keeps growing through a test.
     */
    private static List<String> attacks() {
        List<String> a = new ArrayList<String>();
        for (String l : Host.log) if (l.startsWith("attack ")) a.add(l.substring(7));
        return a;
    }

    @Test
    public void killAuraHitsTheNearestHostileInRangeEverySixTicks() throws Exception {
        Entity zombie = null;
        for (Entity e : mc.field_71441_e.field_72996_f) if (e instanceof EntityZombie) zombie = e;   // 3 blocks east
        EntityPig pig = new EntityPig(Host.server.func_71218_a(0));
        pig.func_70012_b(8.5, 64, 6.5, 0F, 0F);                                                    // 2 blocks north
        Host.spawn(pig);
        // The first swing lands within the R key press itself, before any tick is run.
        Host.key(Keyboard.KEY_R);
        assertEquals("[Zombie]", attacks().toString());       // the nearer pig is passive
        // Five more ticks add no swing and the sixth does, so the spacing is six ticks counted
        // from the first attack.
        Host.tick(5);
        assertEquals(1, attacks().size());
        Host.tick(1);
        assertEquals("[Zombie, Zombie]", attacks().toString());
        // With passive mobs allowed, the pig at 2 blocks is now nearer than the zombie at 3, so
        // the next swing goes to it.
        ClientState.killAuraPassive = true;
        Host.tick(6);
        assertEquals("[Zombie, Zombie, Pig]", attacks().toString());
        zombie.field_70165_t = 13.5;                          // both 5 blocks away, range 4
        pig.field_70161_v = 3.5;
        // Clearing the log resets attacks(), so the twelve ticks, two full cycles, must give no
        // swing at all.
        Host.log.clear();
        Host.tick(12);
        assertEquals(0, attacks().size());
    }

    @Test
    public void autoEatSelectsBreadHoldsUseThenRestoresTheSlot() {
        EntityPlayerSP p = mc.field_71439_g;
        ClientState.autoEat = true;
        Host.tick(1);                                         // fed: nothing
        assertEquals(0, p.field_71071_by.field_70461_c);
        // The first tick left slot 0 held. Lowering the value to 10 makes the next three ticks
        // select slot 1 and hold field_74313_G down.
        p.func_71024_bL().func_75114_a(10);
        Host.tick(3);
        assertEquals(1, p.field_71071_by.field_70461_c);      // the bread's slot
        assertTrue(mc.field_71474_y.field_74313_G.func_151470_d());
        // Putting the value back to 20 is undone within one tick: slot 0 returns and the key is
        // released.
        p.func_71024_bL().func_75114_a(20);
        Host.tick(1);
        assertEquals(0, p.field_71071_by.field_70461_c);
        assertFalse(mc.field_71474_y.field_74313_G.func_151470_d());

        p.func_71024_bL().func_75114_a(10);                // the bread runs out while still hungry
        Host.tick(1);
        // Emptying slot 1 with ItemStack.field_190927_a while still hungry must end the eating on
        // the next tick, just as being fed does.
        p.field_71071_by.func_70299_a(1, ItemStack.field_190927_a);
        Host.tick(1);
        assertEquals(0, p.field_71071_by.field_70461_c);
        assertFalse(mc.field_71474_y.field_74313_G.func_151470_d());
    }
}

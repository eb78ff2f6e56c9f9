/*
 * Drives key bindings through Host.key and reads the sent commands from Host.log. Toggle keys flip
 * ClientState flags. K turns auto survival on, sending a feedback gamerule plus the thirst and
 * temperature pair at once, then resending the pair every 100 ticks. CheatBypass enables cheats
 * only when the integrated server is present. commands() drains the log, so each assertion sees
 * only what was sent since the last call.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

import host.Host;
import net.minecraft.server.management.PlayerList;

/** Toggle and command keys, auto thirst/temperature, CheatBypass on a remote server. */
public class KeysTest extends GameTest {
    @Before public void reset() { ClientState.panic(); }

    private static List<String> commands() {
        List<String> c = new ArrayList<String>();
        // substring(9) drops the nine characters "command /", so "command /time set day" becomes
        // "time set day".
        for (String l : Host.log) if (l.startsWith("command ")) c.add(l.substring(9));
        Host.log.clear();
        return c;
    }

    @Test
    public void eachToggleKeyFlipsItsFlagOnTheTick() throws Exception {
        // a key bound by default, one that toggles a named flag, and an unbound one once bound (all three ESP flags)
        Host.bind("key.mcmenu.esp", Keyboard.KEY_5);
        // keys[i] pairs with flags[i]. Each key is pressed twice and must flip its flag on, then
        // off again.
        int[] keys = {Keyboard.KEY_X, Keyboard.KEY_G, Keyboard.KEY_5};
        BooleanSupplier[] flags = {() -> ClientState.xray, () -> ClientState.get("truegod"),
                () -> ClientState.espMobs & ClientState.espPlayers & ClientState.espItems};
        for (int i = 0; i < keys.length; i++) {
            String k = "key " + keys[i];
            Host.key(keys[i]);
            assertTrue(k, flags[i].getAsBoolean());
            Host.key(keys[i]);
            assertFalse(k, flags[i].getAsBoolean());
        }
    }

    @Test
    public void keepThirstHealAndGodKeysSendTheirCommandsAndKeepResends() throws Exception {
        List<String> keep = Arrays.asList("simpledifficulty setThirst 20 20", "simpledifficulty setTemperature 0");
        Host.key(Keyboard.KEY_K);
        assertTrue(ClientState.autoSurvival);
        // The first press sends the feedback gamerule ahead of the two keep commands, in that
        // order.
        List<String> sent = new ArrayList<String>(Arrays.asList("gamerule sendCommandFeedback false"));
        sent.addAll(keep);
        assertEquals(sent, commands());
        PlayerList pl = Host.server.func_184103_al();
        assertTrue(pl.commandsAllowedForAll && pl.ops.contains("Player"));   // cheats enabled on the integrated server
        // 99 ticks send nothing, and the hundredth resends the pair.
        Host.tick(99);
        assertEquals(0, commands().size());
        Host.tick(1);
        assertEquals(keep, commands());          // every 100 ticks
        // Turning it off sends only the gamerule back to true, and 150 ticks then pass without a
        // resend.
        Host.key(Keyboard.KEY_K);
        Host.tick(150);
        assertEquals(Arrays.asList("gamerule sendCommandFeedback true"), commands());

        // Binding with func_151462_b lets the test press 7, 8 and 9. Thirst sends the same pair as
        // the keep cycle, heal one effect and god two effects.
        CheatHandler.thirstKey.func_151462_b(Keyboard.KEY_7);
        CheatHandler.healKey.func_151462_b(Keyboard.KEY_8);
        CheatHandler.godKey.func_151462_b(Keyboard.KEY_9);
        Host.key(Keyboard.KEY_7);
        assertEquals(keep, commands());
        Host.key(Keyboard.KEY_8);
        assertEquals(Arrays.asList("effect @p minecraft:instant_health 1 20 true"), commands());
        Host.key(Keyboard.KEY_9);
        assertEquals(Arrays.asList("effect @p minecraft:resistance 1000000 4 true", "effect @p minecraft:fire_resistance 1000000 0 true"), commands());
    }

    @Test
    public void onARemoteServerCheatsAreNotEnabledAndNothingIsScheduled() throws Exception {
        // A null mc.server makes the client count as being on a server it does not host.
        mc.server = null;
        Host.key(Keyboard.KEY_K);
        // The three commands are the gamerule and the keep pair.
        assertEquals(3, commands().size());      // the commands still go to the server
        assertFalse(CheatBypass.enabled);
        assertTrue(CheatBypass.status, CheatBypass.status.contains("server you don't host"));
        Host.server.func_71217_p();              // had anything been queued, it would run now
        PlayerList pl = Host.server.func_184103_al();
        // After that server tick, no ops and no commandsAllowedForAll show that nothing was
        // queued.
        assertFalse(pl.commandsAllowedForAll || !pl.ops.isEmpty());
    }
}

/*
 * Each tick copies the configured reach distance into the base value of the player's reach
 * attribute while ClientState.trueReach is set. Once it is cleared, the tick puts back the value
 * seen before the first change. The shared original field holds -1 whenever nothing is saved.
 */
package com.normero.mcmenu;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Reach via the player's {@code EntityPlayer.REACH_DISTANCE} attribute.
 *
 * The original base value is remembered once and restored as soon as
 * {@link ClientState#trueReach} is off.
 */
public final class ReachAttr {

    private ReachAttr() {}

    private static double original = -1;

    /** Tick the reach attribute to match {@link ClientState}. */
    public static void tick(Minecraft mc) {
        if (mc == null || mc.field_71439_g == null) return;
        IAttributeInstance inst;
        try {
            // Any failure looking up the attribute ends the tick quietly, leaving original as it
            // was.
            inst = mc.field_71439_g.func_110148_a(EntityPlayer.REACH_DISTANCE);
        } catch (Throwable t) { return; }
        if (inst == null) return;
        if (ClientState.trueReach) {
            // Capture the base value once so we can undo.
            if (original < 0) original = inst.func_111125_b();
            double want = ClientState.reachDistance;
            // Writes only when the base value is off by more than 0.01, so the set call does not
            // run every tick.
            if (Math.abs(inst.func_111125_b() - want) > 0.01) inst.func_111128_a(want);
        } else if (original >= 0) {
            inst.func_111128_a(original);
            original = -1;
        }
    }

    /** Restores the remembered base value, if any, and forgets it. */
    public static void reset(Minecraft mc) {
        // Clears the saved value even if restoring fails, so a later tick captures a fresh one.
        if (original < 0 || mc == null || mc.field_71439_g == null) return;
        try {
            IAttributeInstance inst = mc.field_71439_g.func_110148_a(EntityPlayer.REACH_DISTANCE);
            if (inst != null) inst.func_111128_a(original);
        } catch (Throwable ignore) {}
        original = -1;
    }
}

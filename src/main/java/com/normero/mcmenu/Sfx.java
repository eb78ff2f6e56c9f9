package com.normero.mcmenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.SoundEvent;

/**
 * Casino sound effects using vanilla sounds at fixed pitches.
 */
public final class Sfx {

    private Sfx() {}

    /**
     * Any failure is swallowed so a sound problem never interrupts the caller. Pitch scales
     * playback of the fixed vanilla sound.
     */
    private static void play(SoundEvent e, float pitch) {
        try {
            Minecraft.func_71410_x().func_147118_V()
                    .func_147682_a(PositionedSoundRecord.func_184371_a(e, pitch));
        } catch (Throwable ignored) {}
    }

    /** Quick UI tick. */
    public static void click() { play(SoundEvents.field_187909_gi, 1.4f); }

    /** Spin. */
    public static void spin() { play(SoundEvents.field_187685_dH, 1.6f); }

    /** Small win. */
    public static void win() { play(SoundEvents.field_187802_ec, 1.2f); }

    /** Big win / jackpot. */
    public static void bigWin() { play(SoundEvents.field_194228_if, 1.0f); }

    /** Loss. */
    public static void lose() { play(SoundEvents.field_187679_dF, 0.7f); }

    /** Push / neutral. */
    public static void push() { play(SoundEvents.field_189107_dL, 1.0f); }

    /** Bad outcome. */
    public static void bad() { play(SoundEvents.field_187855_gD, 1.4f); }
}

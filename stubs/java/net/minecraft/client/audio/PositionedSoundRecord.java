/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.audio;

import net.minecraft.util.SoundEvent;

public class PositionedSoundRecord implements ISound {
    private final SoundEvent sound;
    private final float pitch;

    private PositionedSoundRecord(SoundEvent sound, float pitch) { this.sound = sound; this.pitch = pitch; }

    /** getMasterRecord: a UI sound at that pitch */
    public static PositionedSoundRecord func_184371_a(SoundEvent sound, float pitch) { return new PositionedSoundRecord(sound, pitch); }

    @Override public String toString() { return sound.name + " " + pitch; }
}

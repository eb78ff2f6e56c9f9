/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.audio;

/** The host records each sound played. */
public class SoundHandler {
    /** playSound */
    public void func_147682_a(ISound sound) { host.Host.record("sound " + sound); }
}

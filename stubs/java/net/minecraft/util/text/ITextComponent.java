/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.util.text;

public interface ITextComponent {
    /** getFormattedText */
    String func_150254_d();
}

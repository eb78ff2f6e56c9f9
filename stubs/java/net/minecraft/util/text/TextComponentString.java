/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {
    private final String text;

    public TextComponentString(String text) { this.text = text; }
    /**
     * Returns the bare text; the game adds style codes and a trailing reset code.
     */
    @Override public String func_150254_d() { return text; }
}

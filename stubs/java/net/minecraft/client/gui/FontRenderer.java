/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.gui;

/** Draws nothing: records each string with where it went and its colour. 6 px a character, colour codes skipped. */
public class FontRenderer {
    /** FONT_HEIGHT */
    public int field_78288_b = 9;

    public static String strip(String s) { return s == null ? "" : s.replaceAll("\u00a7.", "").replace("\u00a7", ""); }

    /** drawString */
    public int func_78276_b(String text, int x, int y, int color) { return func_175063_a(text, x, y, color); }
    /** drawStringWithShadow */
    public int func_175063_a(String text, float x, float y, int color) {
        // drawString comes here too, so plain and shadowed strings record alike; the game draws
        // plain ones without a shadow.
        String line = "text " + (int) x + " " + (int) y + " " + strip(text);
        host.Host.drawn(line);
        host.Host.colour.put(line, color);
        return (int) x + func_78256_a(text);
    }
    /** getStringWidth */
    public int func_78256_a(String text) { return strip(text).length() * 6; }
    /** drawSplitString: word-wrapped to the width, a line every 9 px */
    public void func_78279_b(String text, int x, int y, int width, int color) {
        StringBuilder line = new StringBuilder();
        // Only spaces split words here; the game also breaks lines at newlines.
        for (String word : text.split(" ")) {
            if (line.length() > 0 && func_78256_a(line + " " + word) > width) {
                func_78276_b(line.toString(), x, y, color);
                y += field_78288_b;
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        if (line.length() > 0) func_78276_b(line.toString(), x, y, color);
    }
}

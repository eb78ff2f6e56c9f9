/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.gui;

/** Fills draw nothing; strings go to the font, which records them; a textured rectangle records "image X Y W H texture". */
public class Gui {
    /** drawRect */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {}
    /** drawScaledCustomSizeModalRect */
    public static void func_152125_a(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float tileWidth, float tileHeight) {
        // u, v and the tile sizes are ignored; only the place, the size and the last bound texture
        // are recorded.
        host.Host.drawn("image " + x + " " + y + " " + width + " " + height + " " + host.Host.texture);
    }

    /** drawCenteredString */
    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        font.func_175063_a(text, x - font.func_78256_a(text) / 2, y, color);
    }
    /** drawString */
    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) { font.func_175063_a(text, x, y, color); }
}

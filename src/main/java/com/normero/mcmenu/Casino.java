/*
 * Static drawing helpers that build the felt table, cards and chips from filled rectangles via
 * Gui.func_73734_a, plus Theme.gradient for the felt. Callers pass pixel positions and sizes. Each
 * later fill paints over the earlier ones, which gives the layered rims and borders.
 */
package com.normero.mcmenu;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;

/**
 * Shared casino felt, suited playing cards and poker chips, drawn with plain
 * fill calls so every card game shares one look.
 */
public final class Casino
{
    private Casino()
    {
    }

    public static void felt(int x, int y, int w, int h)
    {
        Theme.gradient(x, y, x + w, y + h, 0xFF13612E, 0xFF0A3D1D);
        // A faint white gradient over the top half gives the felt a sheen. A dark outer border
        // follows, then a gold border inset by 2 pixels.
        Theme.gradient(x + 4, y + 4, x + w - 4, y + h / 2, 0x22FFFFFF, 0x00FFFFFF);
        outline(x, y, w, h, 0xFF3A2A0C);
        outline(x + 2, y + 2, w - 4, h - 4, 0xFFC9A227);
    }

    private static void cardBase(int x, int y, int w, int h)
    {
        // One fill is a pixel narrower on each side and the other a pixel shorter at top and
        // bottom. Together they cover everything except the four corner pixels, and the outline is
        // then drawn over the edge.
        Gui.func_73734_a(x + 1, y, x + w - 1, y + h, 0xFFFAFAFA);
        Gui.func_73734_a(x, y + 1, x + w, y + h - 1, 0xFFFAFAFA);
        outline(x, y, w, h, 0xFF2A2A2A);
    }

    public static void rankCard(FontRenderer font, int x, int y, int w, int h, String rank, boolean red)
    {
        cardBase(x, y, w, h);
        int col = red ? 0xFFC81E1E : 0xFF141414;
        font.func_78276_b(rank, x + 3, y + 3, col);
        font.func_78276_b(rank, x + w - 3 - font.func_78256_a(rank), y + h - 11, col);
        // (h - 8) / 2 centres an 8-pixel-high line, so a 32-high card puts the centre rank at y +
        // 12. The bottom-right rank is right-aligned by its measured width.
        font.func_78276_b(rank, x + (w - font.func_78256_a(rank)) / 2, y + (h - 8) / 2, col);
    }

    public static void card(FontRenderer font, int x, int y, int w, int h, String rank, String suit, boolean red)
    {
        cardBase(x, y, w, h);
        int col = red ? 0xFFC81E1E : 0xFF141414;
        font.func_78276_b(rank, x + 3, y + 3, col);
        font.func_78276_b(suit, x + 3, y + 12, col);
        font.func_78276_b(suit, x + (w - font.func_78256_a(suit)) / 2, y + (h - 8) / 2, col);
        font.func_78276_b(rank, x + w - 3 - font.func_78256_a(rank), y + h - 20, col);
        font.func_78276_b(suit, x + w - 3 - font.func_78256_a(suit), y + h - 11, col);
    }

    public static void cardBack(int x, int y, int w, int h)
    {
        Gui.func_73734_a(x + 1, y, x + w - 1, y + h, 0xFF2B3A66);
        Gui.func_73734_a(x, y + 1, x + w, y + h - 1, 0xFF2B3A66);
        outline(x, y, w, h, 0xFFFAFAFA);
        outline(x + 3, y + 3, w - 6, h - 6, 0xFF6B84C8);
    }

    public static void circle(int cx, int cy, int r, int color)
    {
        for (int dy = -r; dy <= r; dy++)
        {
            // Fills a disc one row at a time, using the floor of sqrt(r*r - dy*dy) as the row's
            // half-width. For r = 3 this gives a single pixel at dy = ±3 and a 7-pixel row at dy =
            // 0.
            int dx = (int) Math.sqrt((double) r * r - dy * dy);
            Gui.func_73734_a(cx - dx, cy + dy, cx + dx + 1, cy + dy + 1, color);
        }
    }

    public static void chip(int cx, int cy, int r, int color)
    {
        // Four nested discs: a 1-pixel dark rim, the colour, a translucent white band from r - 5,
        // then the colour again from r - 7. This leaves a 2-pixel light ring.
        circle(cx, cy, r, 0xFF161616);
        circle(cx, cy, r - 1, color);
        circle(cx, cy, r - 5, 0x40FFFFFF);
        circle(cx, cy, r - 7, color);
    }

    static void outline(int x, int y, int w, int h, int c)
    {
        // Each edge is a 1-pixel strip inside the rectangle, so the border does not add to its
        // size.
        Gui.func_73734_a(x, y, x + w, y + 1, c);
        Gui.func_73734_a(x, y + h - 1, x + w, y + h, c);
        Gui.func_73734_a(x, y, x + 1, y + h, c);
        Gui.func_73734_a(x + w - 1, y, x + w, y + h, c);
    }
}

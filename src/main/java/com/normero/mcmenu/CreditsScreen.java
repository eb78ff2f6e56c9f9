/*
 * Shows a fixed list of credit lines under a pulsing banner, inside a clipped area that the mouse
 * wheel scrolls. The content height is computed with the same spacing used when drawing. The
 * scroll offset is clamped between 0 and maxScroll after each wheel event and at the start of each
 * frame. A tick counter drives the banner's pulsing opacity and the colour cycle of the rule under
 * the text. A scrollbar thumb, sized to the visible share, appears only when the content
 * overflows.
 */
package com.normero.mcmenu;

import java.awt.Color;
import java.io.IOException;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.input.Mouse;

/**
 * CREDITS screen. The body scrolls with the mouse wheel; the title stays
 * pinned.
 */
public class CreditsScreen extends MenuBase {

    /**
     * contentTop and contentBottom bound the visible scroll area in screen pixels; they are set in
     * the init method.
     */
    private int tick = 0, scroll = 0, contentTop, contentBottom;
    public CreditsScreen(GuiScreen parent) { super(parent); }

    private static final String[] LINES = {
        "\u00A77Made by", "\u00A7b\u00A7lBlockSmith", "",
        "\u00A77Owner / Creator / Chief Chaos Officer", "",
        "\u00A77Built with \u00A7d\u00A7lClaude \u00A77(Anthropic)",
        "\u00A78pair-programmed, one build at a time", "",
        "\u00A76\u00A7lMCMENU  \u00A77v1.0  \u00A78(Forge 1.12.2 / RLCraft)", "",
        "\u00A7eWhat's inside:",
        "\u00A77Casino (9 games) \u00B7 World Map w/ cave layers",
        "\u00A77Hacks V2 (64 modules) \u00B7 Vein Miner / Tree Chopper",
        "\u00A77Enchant / Items / Structures \u00B7 Music Player",
        "\u00A77Dimensions TP \u00B7 Waypoints \u00B7 Free Craft \u00B7 Dupe", "",
        "\u00A77Open the menu with \u00A7f\u00A7lRight-Shift", "",
        "\u00A7d\u00A7oThanks for playing.  <3",
    };

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        field_146292_n.add(new ModButton(ID_BACK, this.field_146294_l / 2 - 55, this.field_146295_m - 24, 110, 18, "\u00A77< Back"));
        // The viewport runs from y 48 to 30 px above the bottom. maxScroll depends on these
        // values, so they must be set before scrolling or drawing.
        contentTop = 48;
        contentBottom = this.field_146295_m - 30;
    }

    private static final int BANNER_H = 34;

    /**
     * Must match the draw loop: 34 for the banner, 11 per text line, 6 per blank line, plus 12
     * below. The 19 lines (13 text, 6 blank) give 34 + 143 + 36 + 12 = 225.
     */
    private int contentHeight() {
        int h = BANNER_H;
        for (String line : LINES) h += line.isEmpty() ? 6 : 11;
        return h + 12;
    }

    /**
     * With a screen height of 240 the viewport is 240 - 30 - 48 = 162, so maxScroll is 225 - 162 =
     * 63. Content that fits gives 0.
     */
    private int maxScroll() { return Math.max(0, contentHeight() - (contentBottom - contentTop)); }

    private void clamp() { if (scroll < 0) scroll = 0; if (scroll > maxScroll()) scroll = maxScroll(); }

    @Override
    public void func_73876_c() { tick++; }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int d = Mouse.getEventDWheel();
        // A positive wheel delta scrolls up by 18 px and a negative one scrolls down by 18,
        // whatever the delta's size.
        if (d != 0) { scroll -= (d > 0 ? 18 : -18); clamp(); }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Solid dark field under the default background.
        Gui.func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, 0xFF0A0D14);
        this.func_146276_q_();
        title("\u00A7d\u00A7lCREDITS");   // pinned title
        // Clamped again each frame because a resize can shrink maxScroll below the current offset.
        clamp();
        int cx = this.field_146294_l / 2;

        // --- scrollable body ---
        Theme.beginClip(panelX + 2, contentTop, panelW - 4, contentBottom - contentTop);
        // Subtracting scroll moves all body content up as the offset grows; the 6 px is top
        // padding inside the clip.
        int y = contentTop - scroll + 6;

        // Gold banner whose opacity pulses.
        float pulse = 0.5f + 0.5f * (float) Math.sin((tick + partialTicks) * 0.08);
        // pulse runs from 0 to 1, so the banner's alpha swings between 0x40 and 0x90. At 0.08
        // radians per tick, one cycle takes about 78 ticks.
        int a = 0x40 + (int) (0x50 * pulse);
        // The computed alpha goes into the top byte of the gold RGB colour.
        Gui.func_73734_a(panelX + 10, y - 2, panelX + panelW - 10, y + 8, (a << 24) | 0xC9A227);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(cx, y - 1, 0);
        GlStateManager.func_179152_a(1.6f, 1.6f, 1f);
        String head = "\u00A76\u00A7lMCMENU";
        field_146289_q.func_175063_a(head, -field_146289_q.func_78256_a(head) / 2f, 0, 0xFFFFFF);
        GlStateManager.func_179121_F();
        y += BANNER_H;

        for (String line : LINES) {
            if (!line.isEmpty()) this.func_73732_a(this.field_146289_q, line, cx, y, 0xFFFFFF);
            // These increments must stay equal to the ones in contentHeight, or maxScroll will not
            // match what is drawn.
            y += line.isEmpty() ? 6 : 11;
        }
        y += 4;
        // Hue advances 0.006 per tick and wraps at 1, so the rule's colour completes a cycle in
        // about 167 ticks.
        int col = Color.HSBtoRGB(((tick + partialTicks) * 0.006f) % 1f, 0.6f, 1f);
        Gui.func_73734_a(panelX + 40, y, panelX + panelW - 40, y + 1, 0xFF000000 | (col & 0xFFFFFF));
        // Clipping ends here so the scrollbar and buttons draw outside the scroll area.
        Theme.endClip();

        // Scroll indicator so it's obvious there's more below.
        int max = maxScroll();
        if (max > 0) {
            int barX = panelX + panelW - 6, vh = contentBottom - contentTop;
            Gui.func_73734_a(barX, contentTop, barX + 4, contentBottom, 0x55000000);
            // The thumb's share of the track equals the viewport's share of the content, with a
            // minimum of 18 px. With vh 162 and max 63, th is 26244 / 225 = 116.
            int th = Math.max(18, vh * vh / (vh + max));
            // Maps scroll 0..max onto the free track. With the numbers above, scroll 63 puts ty at
            // 48 + 46 = 94, so the thumb ends exactly at contentBottom (210).
            int ty = contentTop + (vh - th) * scroll / max;
            Gui.func_73734_a(barX, ty, barX + 4, ty + th, Theme.getAccent());
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

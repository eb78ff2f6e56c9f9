/*
 * Lets the user pick a colour with an HSV palette and a hue bar, then returns it as an ARGB int to
 * a callback. The constructor converts the start colour to hue, saturation and brightness with
 * java.awt.Color and keeps its alpha byte apart. A click inside the palette or the bar records
 * which one is being dragged. Drag events then update saturation/value or hue from the mouse, and
 * release ends the drag. Apply passes argb() to the callback and returns to the parent screen;
 * Cancel returns without calling it.
 */
package com.normero.mcmenu;

import java.awt.Color;
import java.io.IOException;
import java.util.function.IntConsumer;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/**
 * An HSV color picker. Dragging on the palette or the hue bar previews the
 * color live in the swatch; Apply hands the ARGB int back to a callback. The
 * alpha channel of the starting color is preserved untouched.
 */
public class ColorPickerScreen extends MenuBase {

    private final String label;
    private final IntConsumer onApply;
    /**
     * HSB has no alpha channel, so the starting alpha is kept here and put back by argb().
     */
    private final int alpha;
    /**
     * Each of h, s and v lies in 0..1. RGBtoHSB produces that range, and setSV and setHue clamp to
     * it.
     */
    private float h, s, v;
    /** 0 = dragging the saturation/value palette, 1 = the hue bar. */
    private int drag = -1;
    // Layout (recomputed each frame so a resize is fine).
    private int boxX, boxY, boxSize, hueX, hueW;

    /**
     * For example, 0x80FF0000 yields alpha 0x80, h 0, s 1 and v 1.
     */
    public ColorPickerScreen(GuiScreen parent, String label, int argb, IntConsumer onApply) {
        super(parent);
        this.label = label;
        this.onApply = onApply;
        this.alpha = (argb >> 24) & 0xFF;
        float[] hsb = Color.RGBtoHSB((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, null);
        this.h = hsb[0]; this.s = hsb[1]; this.v = hsb[2];
    }

    /**
     * The palette side is the screen height minus 130, capped at 200, so a height of 250 gives
     * 120. The palette plus a 30-pixel strip for the bar is centred horizontally.
     */
    private void layout() {
        boxSize = Math.min(200, this.field_146295_m - 130);
        boxX = this.field_146294_l / 2 - (boxSize + 30) / 2;
        boxY = panelY + 40;
        hueX = boxX + boxSize + 12;
        hueW = 18;
    }

    private static final int ID_APPLY = 1, ID_CANCEL = 2;

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        layout();
        int by = this.field_146295_m - 40;
        field_146292_n.add(new ModButton(ID_CANCEL, this.field_146294_l / 2 - 110, by, 100, 20, "Cancel"));
        field_146292_n.add(new ModButton(ID_APPLY, this.field_146294_l / 2 + 10, by, 100, 20, "Apply"));
    }

    /**
     * HSBtoRGB returns an opaque colour, so the top byte is masked off and replaced with the
     * stored alpha.
     */
    private int argb() { return (alpha << 24) | (Color.HSBtoRGB(h, s, v) & 0xFFFFFF); }

    @Override
    protected void func_146284_a(GuiButton b) throws IOException {
        if (b.field_146127_k == ID_CANCEL) { field_146297_k.func_147108_a(parent); return; }
        if (b.field_146127_k == ID_APPLY) { onApply.accept(argb()); field_146297_k.func_147108_a(parent); }
    }

    @Override
    protected void func_73864_a(int mx, int my, int button) throws IOException {
        super.func_73864_a(mx, my, button);
        // Recomputes the layout so the hit tests match the current screen size, even if no frame
        // has been drawn since a resize.
        layout();
        if (mx >= boxX && mx <= boxX + boxSize && my >= boxY && my <= boxY + boxSize) {
            drag = 0; setSV(mx, my); return;
        }
        // The hue bar uses the palette's vertical span, so both share boxY and boxSize.
        if (mx >= hueX && mx <= hueX + hueW && my >= boxY && my <= boxY + boxSize) {
            drag = 1; setHue(my); return;
        }
    }

    @Override
    protected void func_146273_a(int mx, int my, int b, long t) {
        if (drag == 0) setSV(mx, my);
        else if (drag == 1) setHue(my);
    }

    @Override
    protected void func_146286_b(int mx, int my, int st) {
        super.func_146286_b(mx, my, st);
        // Releasing any button ends the drag, so later drag events change nothing until a new
        // click lands on the palette or bar.
        drag = -1;
    }

    private float clamp01(float f) { return f < 0f ? 0f : f > 1f ? 1f : f; }

    private void setSV(int mx, int my) {
        // Saturation grows left to right and value shrinks top to bottom. With boxSize 200, a
        // mouse 50 px right of and 50 px below the top-left corner gives s=0.25 and v=0.75.
        // Dragging past an edge clamps to 0 or 1.
        s = clamp01((mx - boxX) / (float) boxSize);
        v = clamp01(1f - (my - boxY) / (float) boxSize);
    }

    /**
     * The top of the bar is hue 0 and the bottom is hue 1; halfway down gives 0.5.
     */
    private void setHue(int my) { h = clamp01((my - boxY) / (float) boxSize); }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        this.func_146276_q_();
        layout();
        title("Color Picker - " + label);

        // Palette: a pure-hue field, then the white->transparent and
        // transparent->black overlays for S and V.
        int hueColor = 0xFF000000 | (Color.HSBtoRGB(h, 1f, 1f) & 0xFFFFFF);
        // The base is the current hue at full saturation and brightness. Only the overlays drawn
        // next change it toward white and black.
        Gui.func_73734_a(boxX, boxY, boxX + boxSize, boxY + boxSize, hueColor);
        // The end colour 0xFFFFFF has zero alpha, so this fades from opaque white to transparent
        // white.
        Theme.gradientH(boxX, boxY, boxX + boxSize, boxY + boxSize, 0xFFFFFFFF, 0xFFFFFF);
        Theme.gradient(boxX, boxY, boxX + boxSize, boxY + boxSize, 0x00000000, 0xFF000000);
        Theme.outline(boxX, boxY, boxSize, boxSize, Theme.OUTLINE);
        // SV cursor.
        int cx = boxX + (int) (s * boxSize), cy = boxY + (int) ((1f - v) * boxSize);
        Theme.outline(cx - 3, cy - 3, 6, 6, 0xFFFFFFFF);
        Theme.outline(cx - 4, cy - 4, 8, 8, 0xFF000000);

        // Hue bar: six gradient segments walking the spectrum.
        int[] hues = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};
        // Integer division can leave a remainder, so the last segment stretches to the palette's
        // bottom. With boxSize 200, seg is 33 and the sixth segment is 35 px tall.
        int seg = boxSize / 6;
        for (int i = 0; i < 6; i++) {
            int y0 = boxY + i * seg, y1 = (i == 5) ? boxY + boxSize : y0 + seg;
            Theme.gradient(hueX, y0, hueX + hueW, y1, hues[i], hues[i + 1]);
        }
        Theme.outline(hueX, boxY, hueW, boxSize, Theme.OUTLINE);
        // Inverse of setHue: h=0.5 places the marker halfway down the bar.
        int hy = boxY + (int) (h * boxSize);
        Gui.func_73734_a(hueX - 2, hy - 1, hueX + hueW + 2, hy + 1, 0xFFFFFFFF);

        // Preview swatch + hex.
        int py = boxY + boxSize + 8;
        Gui.func_73734_a(boxX, py, boxX + 40, py + 20, argb());
        Theme.outline(boxX, py, 40, 20, Theme.OUTLINE);
        // %08X prints all eight hex digits, alpha included, e.g. #80FF0000.
        field_146289_q.func_78276_b("#" + String.format("%08X", argb()), boxX + 48, py + 6, 0xFFFFFFFF);

        super.func_73863_a(mx, my, pt);
    }
}

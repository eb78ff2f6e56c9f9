/*
 * Shows a scrollable column of sliders, each bound to a setting through a getter and a setter.
 * Dragging changes the setting live, and each frame reads the current value back to draw it.
 * build() registers the sliders once, on the first layout; later layouts keep that list and only
 * re-add the three bottom buttons. A press grabs either the scrollbar or a slider row, drags keep
 * updating that target, and release clears both drag modes. scroll is kept between 0 and maxScroll
 * by clamp() after each change and on every frame.
 */
package com.normero.mcmenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Mouse;

/**
 * Sliders: cheat-state values, movement/world tuning, and appearance (rainbow speed, bg dim).
 * Slider state is applied live via suppliers/consumers to MenuConfig or ClientState.
 */
public class HackSlidersScreen extends MenuBase {

    /**
     * One slider: its range, the value Reset restores, and the getter and setter that read and
     * write the real setting.
     */
    private static class Sld {
        String label;
        double min, max, def;
        DoubleSupplier get;
        DoubleConsumer set;
    }

    private final List<Sld> sliders = new ArrayList<Sld>();

    /**
     * Pixel offset of the list, from 0 to maxScroll().
     */
    private int scroll = 0;
    private int contentTop, contentBottom, colW, colX;

    /**
     * -1 when no slider is held; otherwise the index of the row under the last press.
     */
    private int dragIdx = -1;
    private boolean draggingBar = false;
    /**
     * Vertical pitch of one row; bars are 16 px tall, leaving a gap between rows.
     */
    private static final int ROW = 22;
    private static final int ID_BACK2 = 1, ID_RESET = 2, ID_PROFILES = 3;

    public HackSlidersScreen(GuiScreen parent) {
        super(parent);
    }

    private void slider(String label, double mn, double mx, double def, DoubleSupplier g,
            DoubleConsumer s) {
        Sld sl = new Sld();
        sl.label = label;
        sl.min = mn;
        sl.max = mx;
        sl.def = def;
        sl.get = g;
        sl.set = s;
        sliders.add(sl);
    }

    /** Float slider over a named ClientState value. */
    private void named(String label, double mn, double mx, final double def) {
        // The label is also the ClientState key, so two named sliders with the same label would
        // share one value; def is passed to the getter as well.
        slider(label, mn, mx, def, () -> ClientState.getF(label, (float) def),
                v -> ClientState.setF(label, (float) v));
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        // Runs only while the list is empty, so re-layouts after a resize don't add duplicate
        // sliders.
        if (sliders.isEmpty()) {
            build();
        }
        int bw = 104;
        int gap = 6;
        // Centres three 104 px buttons with two 6 px gaps, 324 px in total; on a 400 px wide
        // screen they start at x 38.
        int sx = field_146294_l / 2 - (3 * bw + 2 * gap) / 2;
        int y = field_146295_m - 22;
        field_146292_n.add(new ModButton(ID_RESET, sx, y, bw, 18, "Reset"));
        field_146292_n.add(new ModButton(ID_PROFILES, sx + bw + gap, y, bw, 18, "\u00a7bProfiles (Save/Load)"));
        field_146292_n.add(new ModButton(ID_BACK2, sx + (bw + gap) * 2, y, bw, 18, "\u00a77< Back"));
    }

    /**
     * Registration order is the on-screen order, top to bottom. Setters cast to each field's type,
     * so X-Ray Range drops fractions. The two appearance sliders save the config on every change,
     * which a drag triggers on each mouse move, and BG Dim also reloads the theme.
     */
    private void build() {
        // Movement / cheat state (ClientState).
        slider("Move Speed", 1, 6, 1, () -> ClientState.speed, v -> ClientState.speed = (float) v);
        named("Jump Height", 0.42, 2.5, 1.0);
        named("Step Height", 0.6, 4.0, 1.0);
        named("Fly Speed", 1, 8, 1);
        named("Fall Slow %", 0, 100, 60);
        slider("ESP Range", 16, 160, 48, () -> ClientState.espRange, v -> ClientState.espRange = (float) v);
        slider("X-Ray Range", 6, 48, 20, () -> ClientState.xrayRange, v -> ClientState.xrayRange = (int) v);
        slider("KillAura Range", 2, 6, 4, () -> ClientState.killAuraRange,
                v -> ClientState.killAuraRange = (float) v);
        // Appearance.
        slider("Rainbow Speed", 0.5, 10, 1, () -> MenuConfig.get().rainbowSpeed,
                v -> { MenuConfig.get().rainbowSpeed = (float) v; MenuConfig.get().save(); });
        slider("BG Dim %", 0, 100, 0, () -> MenuConfig.get().bgDim,
                v -> { MenuConfig.get().bgDim = (int) v; MenuConfig.get().save(); Theme.reload(); });
    }

    /**
     * These values derive from the inherited panel fields, so they are recomputed before each hit
     * test and each frame.
     */
    private void layout() {
        colX = panelX + 12;
        colW = panelW - 36;
        contentTop = panelY + 30;
        contentBottom = field_146295_m - 30;
    }

    private int maxScroll() {
        // Content height minus visible height, never negative; 10 rows of 22 px in a 150 px view
        // gives 220 - 150 = 70.
        return Math.max(0, sliders.size() * ROW - (contentBottom - contentTop));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == ID_BACK2) {
            field_146297_k.func_147108_a(parent);
            return;
        }
        if (button.field_146127_k == ID_RESET) {
            for (Sld sl : sliders) sl.set.accept(sl.def);
            return;
        }
        if (button.field_146127_k == ID_PROFILES) {
            Nav.open(new ProfilesScreen(this));
            return;
        }
    }

    @Override
    protected void func_73864_a(int mx, int my, int button) throws IOException {
        super.func_73864_a(mx, my, button);
        layout();
        int barX = panelX + panelW - 6;
        // A strip a little wider than the 4 px bar is tested first, so a press on the scrollbar
        // never moves a slider.
        if (button == 0 && mx >= barX - 1 && mx <= barX + 6 && my >= contentTop && my <= contentBottom) {
            draggingBar = true;
            dragBar(my);
            return;
        }
        if (button == 0 && my >= contentTop && my <= contentBottom) {
            for (int i = 0; i < sliders.size(); i++) {
                int y = contentTop + i * ROW - scroll;
                // Rows scrolled fully out of view are skipped, so a hidden slider can't be
                // grabbed.
                if (y + 18 < contentTop || y > contentBottom) {
                    continue;
                }
                // The hit area is the row minus its last 4 px, so the gap between rows belongs to
                // no slider.
                if (mx >= colX && mx <= colX + colW && my >= y && my < y + ROW - 4) {
                    dragIdx = i;
                    setSlider(i, mx);
                    return;
                }
            }
        }
    }

    @Override
    protected void func_146273_a(int mx, int my, int button, long timeSinceLastClick) {
        // Drags continue when the pointer leaves the column, because setSlider clamps the
        // fraction.
        if (draggingBar) {
            dragBar(my);
        } else if (dragIdx >= 0) {
            setSlider(dragIdx, mx);
        }
    }

    @Override
    protected void func_146286_b(int mx, int my, int state) {
        super.func_146286_b(mx, my, state);
        dragIdx = -1;
        draggingBar = false;
    }

    private void setSlider(int i, int mx) {
        Sld sl = sliders.get(i);
        // Maps the pointer's x across the column onto the range; a quarter of the way along Move
        // Speed (1 to 6) gives 1 + 0.25 * 5 = 2.25.
        float frac = (float) (mx - colX) / colW;
        frac = frac < 0 ? 0 : frac > 1 ? 1 : frac;
        sl.set.accept(sl.min + frac * (sl.max - sl.min));
    }

    private void dragBar(int my) {
        int vh = contentBottom - contentTop;
        // The pointer's position in the view maps linearly onto scroll; halfway down with a
        // maxScroll of 70 gives 35, and clamp() handles pointers above or below the view.
        scroll = (int) ((float) (my - contentTop) / Math.max(1, vh) * maxScroll());
        clamp();
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int d = Mouse.getEventDWheel();
        if (d != 0) {
            // Each wheel notch moves 44 px, two rows, and wheel up scrolls toward the top.
            scroll -= (d > 0) ? 44 : -44;
            clamp();
        }
    }

    private void clamp() {
        if (scroll < 0) {
            scroll = 0;
        }
        if (scroll > maxScroll()) {
            scroll = maxScroll();
        }
    }

    @Override
    public void func_73863_a(int mx, int my, float partialTicks) {
        func_146276_q_();
        layout();
        // Needed every frame because maxScroll can shrink when the window is resized.
        clamp();
        title("Hack Sliders (" + sliders.size() + ")");

        Theme.beginClip(panelX + 2, contentTop, panelW - 4, contentBottom - contentTop);
        for (int i = 0; i < sliders.size(); i++) {
            int y = contentTop + i * ROW - scroll;
            // Skips rows outside the view; the clip set above trims rows that are only partly
            // visible.
            if (y + 16 < contentTop || y > contentBottom) {
                continue;
            }
            Sld sl = sliders.get(i);
            double val = sl.get.getAsDouble();
            // The value is read back each frame and the fraction is clamped, so a value set
            // outside the range elsewhere still draws inside the bar.
            float frac = (float) ((val - sl.min) / (sl.max - sl.min));
            frac = frac < 0 ? 0 : frac > 1 ? 1 : frac;
            int h = 16;
            // A row highlights while hovered, and also while it is being dragged even if the
            // pointer has left it.
            boolean hov = mx >= colX && mx <= colX + colW && my >= y && my < y + h || dragIdx == i;
            int accent = Theme.getAccent();
            int fillW = (int) (frac * colW);
            Gui.func_73734_a(colX, y, colX + colW, y + h, 0xFF10151D);
            // The accent colour is forced fully opaque for the fill and the knob.
            Gui.func_73734_a(colX, y, colX + fillW, y + h, 0xFF000000 | (accent & 0xFFFFFF));
            Theme.outline(colX, y, colW, h, hov ? accent : Theme.OUTLINE);
            int knobX = colX + fillW;
            int kc = hov ? 0xFFFFFFFF : 0xFFDDE4EE;
            Gui.func_73734_a(knobX - 3, y - 1, knobX + 3, y + h + 1, kc);
            Gui.func_73734_a(knobX - 2, y, knobX + 2, y + h, 0xFF000000 | (accent & 0xFFFFFF));
            func_73732_a(field_146289_q, sl.label + ": \u00a7f" + fmt(val), colX + colW / 2,
                    y + (h - 8) / 2, 0xFFFFFFFF);
        }
        Theme.endClip();

        int m = maxScroll();
        if (m > 0) {
            int barX = panelX + panelW - 6;
            int vh = contentBottom - contentTop;
            Gui.func_73734_a(barX, contentTop, barX + 4, contentBottom, 0x55000000);
            // The thumb shrinks as more content is hidden, but stays at least 18 px; a 150 px view
            // with a maxScroll of 70 gives 150 * 150 / 220 = 102.
            int th = Math.max(18, vh * vh / (vh + m));
            int ty = contentTop + (vh - th) * scroll / m;
            Gui.func_73734_a(barX, ty, barX + 4, ty + th, Theme.getAccent());
        }

        super.func_73863_a(mx, my, partialTicks);
    }

    private String fmt(double v) {
        // Whole numbers below 1000 print without decimals and anything else prints with two, so
        // 3.0 shows as 3 and 2.25 as 2.25.
        if (v == Math.floor(v) && Math.abs(v) < 1000) {
            return String.valueOf((int) v);
        }
        return String.format("%.2f", v);
    }
}

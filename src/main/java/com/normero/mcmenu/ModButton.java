package com.normero.mcmenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;

/**
 * A {@link GuiButton} with themed drawing:
 *  - eases its hover highlight (colors and accent bar width) over a few frames
 *  - fades and slides in when it first appears
 *  - draws a left accent bar that widens while hovered
 *  - plays a click sound when pressed, unless sounds are turned off
 *
 * Honors {@link MenuConfig#animations}: with animations off the highlight is
 * static and there is no easing.
 */
public class ModButton extends GuiButton {

    private float hoverAnim = 0f;        // 0..1, eases toward 1 when hovered
    private long  appearMs  = 0;         // when the widget first rendered; drives intro fade

    public ModButton(int id, int x, int y, int w, int h, String text) {
        super(id, x, y, w, h, text);
    }

    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partial) {
        if (!this.field_146125_m) return;
        boolean anims = MenuConfig.get().animations;
        long now = System.currentTimeMillis();
        if (appearMs == 0) appearMs = now;
        float appear = anims ? clamp((now - appearMs) / 160f) : 1f;

        // Vanilla's hover test.
        this.field_146123_n =
            mouseX >= this.field_146128_h && mouseY >= this.field_146129_i
         && mouseX <  this.field_146128_h + this.field_146120_f
         && mouseY <  this.field_146129_i + this.field_146121_g;
        boolean hov = this.field_146123_n && this.field_146124_l;
        float target = hov ? 1f : 0f;
        if (anims) hoverAnim += (target - hoverAnim) * 0.30f;
        else       hoverAnim = target;

        // Intro slide: a tiny Y offset that eases to zero as the widget appears.
        int yOff = (int) ((1f - appear) * 8);
        int bx = this.field_146128_h;
        int by = this.field_146129_i + yOff;
        int bw = this.field_146120_f;
        int bh = this.field_146121_g;

        int accent = Theme.getAccent();
        int top    = Theme.lerp(Theme.BTN_TOP, Theme.BTN_TOP_H, hoverAnim);
        int bot    = Theme.lerp(Theme.BTN_BOTTOM, Theme.BTN_BOTTOM_H, hoverAnim);

        // Body
        Theme.gradient(bx, by, bx + bw, by + bh,
            Theme.withAlpha(top, appear), Theme.withAlpha(bot, appear));
        // Left accent bar — grows on hover
        {
            int stripeW = 2 + (int) (2 * hoverAnim);
            Gui.func_73734_a(bx, by, bx + stripeW, by + bh,
                Theme.withAlpha(Theme.lerp(Theme.ACCENT_DIM, accent, hoverAnim), appear));
        }
        // Outline tints to accent on hover
        Theme.outline(bx, by, bw, bh,
            Theme.withAlpha(Theme.lerp(Theme.OUTLINE, accent, hoverAnim), appear));

        // Text — brightens when hovered, gray when disabled
        int base = this.field_146124_l ? Theme.lerp(Theme.TEXT_DIM, Theme.TEXT, hoverAnim) : 0xFF707070;
        this.func_73732_a(mc.field_71466_p, this.field_146126_j,
                          bx + bw / 2 + 1, by + (bh - 8) / 2,
                          Theme.withAlpha(base, appear));
    }

    @Override
    public void func_146113_a(net.minecraft.client.audio.SoundHandler handler) {
        if (!MenuConfig.get().soundsEnabled) return;
        // Click sound at a raised pitch.
        handler.func_147682_a(net.minecraft.client.audio.PositionedSoundRecord
            .func_184371_a(net.minecraft.init.SoundEvents.field_189107_dL, 1.3f));
    }

    private static float clamp(float v) { return v < 0f ? 0f : v > 1f ? 1f : v; }
}

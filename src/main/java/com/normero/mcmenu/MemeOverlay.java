package com.normero.mcmenu;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Draws the meme overlay over the in-game HUD. Effects are timed by wall-clock
 * milliseconds and rendered with GUI calls inside RenderGameOverlay.
 *
 * Kinds:
 *   jumpscare - black screen with a face and "BOO" text + screaming sound
 *   flash     - full-screen color flash with a big word
 *   message   - big text only
 *   image     - meme image (possibly animated) with an optional caption
 */
public class MemeOverlay {

    /**
     * State is static and holds one effect at a time: each trigger overwrites the last, and
     * nothing draws once the clock passes endMs, so 0 means idle.
     */
    private static long endMs = 0L;
    private static int kind = 0;          // 0 jumpscare, 1 flash, 2 message, 3 image
    private static String text = "";
    private static MemeStore.Loaded img = null;
    private static long imgStart = 0L;

    public static void jumpscare() {
        trigger(0, 1500, "BOO!");
        playScream();
    }

    public static void flash(String t) {
        trigger(1, 1800, t);
        playScream();
    }

    public static void message(String t) {
        trigger(2, 2500, t);
    }

    /** Show the meme image fullscreen, or a flash if the file can't be loaded. */
    public static void showImage(File f, String caption) {
        MemeStore.Loaded l = MemeStore.full(f);
        if (l == null || !l.ok()) {
            // image not usable -> fall back to a flash
            flash(caption == null ? "MEME" : caption);
            return;
        }
        // The image shown before gives its textures back, so repeated showings do not pile them up.
        if (img != null) for (ResourceLocation rl : img.frames) Minecraft.func_71410_x().func_110434_K().func_147645_c(rl);
        // The image is stored before kind becomes 3, because the renderer only takes the image
        // branch when img is non-null and ok.
        img = l;
        // Animation time is measured from here, so every showing starts on the first frame.
        imgStart = System.currentTimeMillis();
        text = caption == null ? "" : caption;
        kind = 3;
        endMs = System.currentTimeMillis() + 3500L;
        playMemeSound();
    }

    private static void trigger(int k, int ms, String t) {
        kind = k;
        text = t;
        endMs = System.currentTimeMillis() + ms;
    }

    private static void playScream() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g != null) {
            mc.field_71439_g.func_184185_a(SoundEvents.field_189105_bM, 1.0f, 0.6f);
        }
    }

    private static void playMemeSound() {
        File s = MemeStore.randomSound();
        if (s != null) {
            try {
                MenuConfig c = MenuConfig.get();
                // The clip length is never under one second: 0 or negative seconds give 1000 ms, 5
                // gives 5000 ms.
                LocalAudioPlayer.get().playClip(
                        s, c.memeVolume,
                        Math.max(1, c.memeClipSeconds) * 1000);
                // Any failure while playing the clip, or an empty sound folder, falls through to
                // the scream sound.
                return;
            } catch (Throwable ignored) { }
        }
        playScream();
    }

    @SubscribeEvent
    public void onRender(RenderGameOverlayEvent.Post e) {
        // Only the ALL element is handled, so the overlay draws once per frame rather than once
        // per HUD part.
        if (e.getType() != RenderGameOverlayEvent.ElementType.ALL) return;
        long now = System.currentTimeMillis();
        if (now >= endMs) return;

        Minecraft mc = Minecraft.func_71410_x();
        ScaledResolution sr = e.getResolution();
        int w = sr.func_78326_a();
        int h = sr.func_78328_b();
        long remain = endMs - now;
        // Toggles every 90 ms: now/90 even gives one colour, odd the other.
        boolean strobe = (now / 90) % 2 == 0;

        if (kind == 0) {
            // JUMPSCARE: black screen + face
            Gui.func_73734_a(0, 0, w, h, 0xFF000000);
            // face block
            int cx = w / 2;
            int cy = h / 2 - 10;
            int face = strobe ? 0xFF206020 : 0xFF104010;
            Gui.func_73734_a(cx - 70, cy - 70, cx + 70, cy + 70, 0xFF0A0A0A);
            Gui.func_73734_a(cx - 60, cy - 60, cx + 60, cy + 60, face);
            // eyes + mouth
            Gui.func_73734_a(cx - 45, cy - 35, cx - 15, cy - 5, 0xFF000000);
            Gui.func_73734_a(cx + 15, cy - 35, cx + 45, cy - 5, 0xFF000000);
            Gui.func_73734_a(cx - 40, cy + 20, cx + 40, cy + 45, 0xFF000000);
            Gui.func_73734_a(cx - 30, cy + 20, cx - 22, cy + 45, 0xFF000000);
            Gui.func_73734_a(cx - 10, cy + 20, cx - 2, cy + 45, 0xFF000000);
            Gui.func_73734_a(cx + 10, cy + 20, cx + 18, cy + 45, 0xFF000000);
            bigText(mc, text, w / 2, h - 40, strobe ? 0xFFFF3030 : 0xFFFFFFFF, 3.0f);
        } else if (kind == 1) {
            // FLASH: full-screen color + word
            int alpha = (int) Math.min(200, remain / 8);
            // Alternates red and blue at the strobe rate, with the same alpha.
            int col = strobe ? (alpha << 24) | 0xFF0000 : (alpha << 24) | 0x0000FF;
            Gui.func_73734_a(0, 0, w, h, col);
            bigText(mc, text, w / 2, h / 2 - 10, 0xFFFFFFFF, 3.0f);
        } else if (kind == 3 && img != null && img.ok()) {
            // IMAGE MEME: dim backdrop + animated image scaled to fit
            Gui.func_73734_a(0, 0, w, h, 0xE6000000);
            ResourceLocation rl = img.frameAt(now - imgStart);
            if (rl != null) {
                // fit to 72% of screen, aspect preserved
                float maxW = w * 0.72f, maxH = h * 0.72f;
                // The smaller ratio keeps both sides inside the box. On a 480x270 screen a 320x240
                // image gets min(1.08, 0.81), which is about 259x194.
                float scale = Math.min(maxW / img.w, maxH / img.h);
                int dw = Math.max(1, (int) (img.w * scale));
                int dh = Math.max(1, (int) (img.h * scale));
                // Shifted up 6 to leave room for the caption at h - 34.
                int x = (w - dw) / 2, y = (h - dh) / 2 - 6;
                GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
                GlStateManager.func_179147_l();
                mc.func_110434_K().func_110577_a(rl);
                Gui.func_152125_a(
                        x, y, 0f, 0f, img.w, img.h, dw, dh, img.w, img.h);
            }
            if (!text.isEmpty()) {
                bigText(mc, text, w / 2, h - 34, strobe ? 0xFFFFFF55 : 0xFFFFFFFF, 2.0f);
            }
        } else {
            // plain message
            int col = strobe ? 0xFFFFFF55 : 0xFF55FFFF;
            bigText(mc, text, w / 2, h / 2 - 10, col, 2.5f);
        }
    }

    private void bigText(Minecraft mc, String s, int cx, int cy, int color, float scale) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(cx, cy, 0);
        GlStateManager.func_179152_a(scale, scale, 1);
        int w = mc.field_71466_p.func_78256_a(s);
        // Half the measured width is subtracted, so the string stays centred on cx at any scale.
        mc.field_71466_p.func_175063_a(s, -w / 2f, 0, color);
        GlStateManager.func_179121_F();
    }
}

package com.normero.mcmenu;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Central theme: colors, background image/GIF (cached textures), gradient &amp;
 * panel/button drawing helpers.
 */
public final class Theme {
    private Theme() {}

    // ---- Colors ----
    public static int SCREEN_TOP = 0xE60A0C13, SCREEN_BOTTOM = 0xF205060A;
    public static int PANEL_TOP   = 0xF21B2030, PANEL_BOTTOM = 0xF2121620;
    public static int BTN_TOP     = 0xFF232A3A, BTN_BOTTOM   = 0xFF181D28;
    public static int BTN_TOP_H   = 0xFF313C52, BTN_BOTTOM_H = 0xFF222A3A;
    public static int OUTLINE     = 0xFF0E1118, ACCENT       = 0xFFFF5A5A, ACCENT_DIM = 0xFF3A4252;
    public static int HEADER      = 0xFFFFC857, TEXT         = 0xFFFFFFFF, TEXT_DIM   = 0xFFB9C0CC;
    public static final int TITLE_TOP = 0xFF222B3C, TITLE_BOTTOM = 0xFF18202D;
    // Checkbox colors
    public static final int ON = 0xFF5FD45F, OFF = 0xFFEF5350;

    // ---- Background resources ----
    private static ResourceLocation bgTex = null;          // static image
    private static int bgW = 1, bgH = 1;
    private static final List<ResourceLocation> gifFrames = new ArrayList<ResourceLocation>();
    private static final List<Integer> gifDelays = new ArrayList<Integer>();
    private static int gifW = 1, gifH = 1;

    private static int hex(String s, int def) {
        try { return (int) Long.parseLong(s.trim(), 16); } catch (Exception e) { return def; }
    }

    /** Re-read config, rebuild colors and reload the background image/GIF. */
    public static void reload() {
        MenuConfig c = MenuConfig.load();
        MenuConfig.setInstance(c);
        ACCENT       = hex(c.accentColor, 0xFFFF5A5A);
        SCREEN_TOP   = hex(c.bgTopColor, 0xE60A0C13);
        SCREEN_BOTTOM= hex(c.bgBottomColor, 0xF205060A);
        PANEL_TOP    = hex(c.panelTopColor, 0xF21B2030);
        PANEL_BOTTOM = hex(c.panelBottomColor, 0xF2121620);
        BTN_TOP      = hex(c.btnTopColor, 0xFF232A3A);
        BTN_BOTTOM   = hex(c.btnBottomColor, 0xFF181D28);
        BTN_TOP_H    = brighten(BTN_TOP, 24);
        BTN_BOTTOM_H = brighten(BTN_BOTTOM, 20);
        OUTLINE      = hex(c.outlineColor, 0xFF0E1118);
        ACCENT_DIM   = hex(c.accentDimColor, 0xFF3A4252);
        HEADER       = hex(c.headerColor, 0xFFFFC857);
        TEXT         = hex(c.textColor, 0xFFFFFFFF);
        loadBackground(c);
    }

    public static int getAccent() {
        MenuConfig c = MenuConfig.get();
        if (c.rainbowAccent) {
            float sp = c.rainbowSpeed <= 0 ? 1.0f : c.rainbowSpeed;
            long period = (long) (5000.0f / sp);
            float h = (System.currentTimeMillis() % period) / (5000.0f / sp);
            return 0xFF000000 | (Color.HSBtoRGB(h, 0.75f, 1.0f) & 0x00FFFFFF);
        }
        return ACCENT;
    }

    public static int lerp(int a, int b, float t) {
        t = t < 0 ? 0 : (t > 1 ? 1 : t);
        int aa = (a >> 24) & 0xFF, ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int ba = (b >> 24) & 0xFF, br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        int oa = (int)(aa + (ba - aa) * t), or = (int)(ar + (br - ar) * t),
            og = (int)(ag + (bg - ag) * t), ob = (int)(ab + (bb - ab) * t);
        return (oa << 24) | (or << 16) | (og << 8) | ob;
    }

    public static int withAlpha(int argb, float a) {
        int alpha = (int)(((argb >> 24) & 0xFF) * Math.max(0, Math.min(1, a)));
        return (alpha << 24) | (argb & 0x00FFFFFF);
    }

    private static int brighten(int argb, int d) {
        int a = (argb >> 24) & 0xFF;
        int r = Math.min(255, ((argb >> 16) & 0xFF) + d);
        int g = Math.min(255, ((argb >> 8) & 0xFF) + d);
        int b = Math.min(255, (argb & 0xFF) + d);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /** Vertical gradient fill for a rect. */
    public static void gradient(int x1, int y1, int x2, int y2, int top, int bottom) {
        float ta = ((top >> 24) & 0xFF) / 255f, tr = ((top >> 16) & 0xFF) / 255f, tg = ((top >> 8) & 0xFF) / 255f, tb = (top & 0xFF) / 255f;
        float ba = ((bottom >> 24) & 0xFF) / 255f, br = ((bottom >> 16) & 0xFF) / 255f, bg = ((bottom >> 8) & 0xFF) / 255f, bb = (bottom & 0xFF) / 255f;
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        GlStateManager.func_179118_c();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179103_j(7425);
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        buf.func_181668_a(7, DefaultVertexFormats.field_181706_f);
        buf.func_181662_b(x2, y1, 0).func_181666_a(tr, tg, tb, ta).func_181675_d();
        buf.func_181662_b(x1, y1, 0).func_181666_a(tr, tg, tb, ta).func_181675_d();
        buf.func_181662_b(x1, y2, 0).func_181666_a(br, bg, bb, ba).func_181675_d();
        buf.func_181662_b(x2, y2, 0).func_181666_a(br, bg, bb, ba).func_181675_d();
        tess.func_78381_a();
        GlStateManager.func_179103_j(7424);
        GlStateManager.func_179084_k();
        GlStateManager.func_179141_d();
        GlStateManager.func_179098_w();
    }

    /** Horizontal gradient fill for a rect (left -> right colors). */
    public static void gradientH(int x1, int y1, int x2, int y2, int left, int right) {
        float la = ((left >> 24) & 0xFF) / 255f, lr = ((left >> 16) & 0xFF) / 255f, lg = ((left >> 8) & 0xFF) / 255f, lb = (left & 0xFF) / 255f;
        float ra = ((right >> 24) & 0xFF) / 255f, rr = ((right >> 16) & 0xFF) / 255f, rg = ((right >> 8) & 0xFF) / 255f, rb = (right & 0xFF) / 255f;
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        GlStateManager.func_179118_c();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179103_j(7425);
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        buf.func_181668_a(7, DefaultVertexFormats.field_181706_f);
        buf.func_181662_b(x2, y1, 0).func_181666_a(rr, rg, rb, ra).func_181675_d();
        buf.func_181662_b(x1, y1, 0).func_181666_a(lr, lg, lb, la).func_181675_d();
        buf.func_181662_b(x1, y2, 0).func_181666_a(lr, lg, lb, la).func_181675_d();
        buf.func_181662_b(x2, y2, 0).func_181666_a(rr, rg, rb, ra).func_181675_d();
        tess.func_78381_a();
        GlStateManager.func_179103_j(7424);
        GlStateManager.func_179084_k();
        GlStateManager.func_179141_d();
        GlStateManager.func_179098_w();
    }

    /** 1px outline drawn inside the rect. */
    public static void outline(int x, int y, int w, int h, int color) {
        // top/bottom
        Gui.func_73734_a(x, y, x + w, y + 1, color);
        Gui.func_73734_a(x, y + h - 1, x + w, y + h, color);
        // left/right
        Gui.func_73734_a(x, y + 1, x + 1, y + h - 1, color);
        Gui.func_73734_a(x + w - 1, y + 1, x + w, y + h - 1, color);
    }

    /** Gradient panel with a dim accent outline. */
    public static void panel(int x, int y, int w, int h) {
        gradient(x, y, x + w, y + h, PANEL_TOP, PANEL_BOTTOM);
        outline(x, y, w, h, ACCENT_DIM);
    }

    /** Draw a texture stretched/scaled to a rect. */
    public static void blit(ResourceLocation tex, int x, int y, int w, int h) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179147_l();
        GlStateManager.func_179098_w();
        Minecraft.func_71410_x().func_110434_K().func_110577_a(tex);
        Tessellator t = Tessellator.func_178181_a();
        BufferBuilder bb = t.func_178180_c();
        bb.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        bb.func_181662_b(x, y + h, 0).func_187315_a(0, 1).func_181675_d();
        bb.func_181662_b(x + w, y + h, 0).func_187315_a(1, 1).func_181675_d();
        bb.func_181662_b(x + w, y, 0).func_187315_a(1, 0).func_181675_d();
        bb.func_181662_b(x, y, 0).func_187315_a(0, 0).func_181675_d();
        t.func_78381_a();
    }

    /** Clip drawing to the given rect (GL scissor in scaled GUI coordinates). */
    public static void beginClip(int x, int y, int w, int h) {
        Minecraft mc = Minecraft.func_71410_x();
        ScaledResolution sr = new ScaledResolution(mc);
        int sf = sr.func_78325_e();
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(x * sf, mc.field_71440_d - (y + h) * sf, Math.max(0, w * sf), Math.max(0, h * sf));
    }
    public static void endClip() { GL11.glDisable(GL11.GL_SCISSOR_TEST); }

    /** Screen background gradient base. */
    public static void drawScreenBase(int w, int h) {
        gradient(0, 0, w, h, SCREEN_TOP, SCREEN_BOTTOM);
    }

    /** Panel background with custom image/GIF. */
    public static void drawPanelBg(int x, int y, int w, int h) {
        MenuConfig c = MenuConfig.get();
        ResourceLocation rl = null;
        int iw = 1, ih = 1;
        if (!gifFrames.isEmpty()) { rl = currentGifFrame(); iw = gifW; ih = gifH; }
        else if (bgTex != null) { rl = bgTex; iw = bgW; ih = bgH; }
        if (rl != null) {
            gradient(x, y, x + w, y + h, PANEL_TOP, PANEL_BOTTOM);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.func_179147_l();
            Minecraft.func_71410_x().func_110434_K().func_110577_a(rl);
            Gui.func_152125_a(x, y, 0, 0, iw, ih, w, h, iw, ih);
            if (c.bgDim > 0) {
                int a = (int) (Math.max(0, Math.min(100, c.bgDim)) / 100.0 * 255);
                Gui.func_73734_a(x, y, x + w, y + h, a << 24);
            }
        } else {
            gradient(x, y, x + w, y + h, PANEL_TOP, PANEL_BOTTOM);
        }
    }
    /** Draws the screen base gradient. */
    public static void drawBackground(int w, int h) { drawScreenBase(w, h); }

    // ---- GIF / image loading ----

    private static ResourceLocation currentGifFrame() {
        long total = 0;
        for (int d : gifDelays) total += d;
        if (total <= 0) total = gifFrames.size() * 100L;
        long t = System.currentTimeMillis() % total;
        long acc = 0;
        for (int i = 0; i < gifDelays.size(); i++) {
            acc += gifDelays.get(i);
            if (t < acc) return gifFrames.get(i);
        }
        return gifFrames.get(0);
    }

    private static void loadBackground(MenuConfig c) {
        // The textures of the background loaded before are given back first.
        if (bgTex != null) Minecraft.func_71410_x().func_110434_K().func_147645_c(bgTex);
        for (ResourceLocation rl : gifFrames) Minecraft.func_71410_x().func_110434_K().func_147645_c(rl);
        bgTex = null;
        gifFrames.clear();
        gifDelays.clear();
        if (c.bgImagePath == null || c.bgImagePath.isEmpty()) return;
        File f = new File(MenuConfig.effectiveBgFolder(), c.bgImagePath);
        if (!f.exists() || !f.isFile()) return;
        try {
            if (f.getName().toLowerCase().endsWith(".gif")) loadGif(f);
            else loadImage(f);
        } catch (Throwable t) { System.err.println("[MCMENU] background load failed: " + t.getMessage()); }
    }

    private static void loadImage(File f) throws Exception {
        BufferedImage img = ImageIO.read(f);
        if (img == null) return;
        bgW = img.getWidth(); bgH = img.getHeight();
        DynamicTexture tex = new DynamicTexture(img);
        bgTex = Minecraft.func_71410_x().func_110434_K().func_110578_a("mcmenu_bg", tex);
    }

    private static void loadGif(File f) throws Exception {
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        ImageInputStream iis = ImageIO.createImageInputStream(f);
        reader.setInput(iis, false);
        int count = reader.getNumImages(true);

        BufferedImage first = reader.read(0);
        gifW = first.getWidth(); gifH = first.getHeight();
        BufferedImage canvas = new BufferedImage(gifW, gifH, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = canvas.createGraphics();
        g.setBackground(new Color(0, 0, 0, 0));

        for (int i = 0; i < count; i++) {
            BufferedImage frame = reader.read(i);

            // delay (1/100s -> ms), where the frame sits on the picture, and how it is cleared after
            int delay = 100, left = 0, top = 0;
            String disposal = "";
            try {
                IIOMetadata meta = reader.getImageMetadata(i);
                Node root = meta.getAsTree(meta.getNativeMetadataFormatName());
                NodeList kids = root.getChildNodes();
                for (int k = 0; k < kids.getLength(); k++) {
                    Node child = kids.item(k);
                    if ("ImageDescriptor".equals(child.getNodeName())) {
                        left = Integer.parseInt(((Element) child).getAttribute("imageLeftPosition"));
                        top = Integer.parseInt(((Element) child).getAttribute("imageTopPosition"));
                    }
                    if ("GraphicControlExtension".equals(child.getNodeName())) {
                        disposal = ((Element) child).getAttribute("disposalMethod");
                        String ds = ((Element) child).getAttribute("delayTime");
                        if (ds != null && !ds.isEmpty()) {
                            delay = Integer.parseInt(ds);
                            if (delay <= 0) delay = 100; else delay *= 10;
                        }
                        break;
                    }
                }
            } catch (Exception ignored) {}
            java.awt.image.Raster before = "restoreToPrevious".equals(disposal) ? canvas.getData() : null;
            g.drawImage(frame, left, top, null);
            BufferedImage snapshot = new BufferedImage(gifW, gifH, BufferedImage.TYPE_INT_ARGB);
            snapshot.getGraphics().drawImage(canvas, 0, 0, null);
            DynamicTexture tex = new DynamicTexture(snapshot);
            gifFrames.add(Minecraft.func_71410_x().func_110434_K().func_110578_a("mcmenu_gif_" + i, tex));
            if (before != null) canvas.setData(before);
            else if ("restoreToBackgroundColor".equals(disposal)) g.clearRect(left, top, frame.getWidth(), frame.getHeight());
            gifDelays.add(delay);
        }
        g.dispose();
        iis.close();
    }
}

/*
 * Finds meme images and sounds in folders, decodes images into textures and hands them out as
 * Loaded objects holding a frame list with per-frame delays. Thumbnails come from the first frame
 * only and are cached by path; full decodes are built fresh on every call, so each call registers
 * new textures that the caller must release. The folder accessors prefer a configured directory
 * and otherwise create and use a subfolder of the config dir.
 */
package com.normero.mcmenu;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.ResourceLocation;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads memes from collection folders. GIFs are decoded frame-by-frame (with
 * per-frame delays) into a list of GL textures that the overlay animates.
 *
 *   meme images:  <config dir>/memes/         (png/gif/jpg/jpeg)
 *   meme sounds:  <config dir>/meme-sounds/   (mp3/wav/ogg)
 *
 * Either folder can be overridden in the config.
 */
public final class MemeStore {
    private MemeStore() {}

    /** A decoded meme ready for drawing. */
    public static class Loaded {
        /**
         * frames and delays are filled in step, one delay per frame.
         */
        public final List<ResourceLocation> frames = new ArrayList<>();
        public final List<Integer> delays = new ArrayList<>(); // ms per frame
        /**
         * These stay 1x1 when nothing was decoded.
         */
        public int w = 1, h = 1;

        /**
         * A failed or empty decode leaves no frames, so this is the check callers use before
         * drawing.
         */
        public boolean ok() { return !frames.isEmpty(); }
        public ResourceLocation thumb() { return frames.isEmpty() ? null : frames.get(0); }

        /**
         * Loops the animation over the summed delays and walks the delays until the running sum
         * passes the position; for delays 100, 200, 100 the total is 400, so 1250 ms maps to 50
         * (frame 0) and 1350 ms maps to 150 (frame 1). A frame with delay 0 is never picked.
         */
        public ResourceLocation frameAt(long ms) {
            if (frames.size() <= 1) return frames.isEmpty() ? null : frames.get(0);
            long total = 0;
            for (int d : delays) total += d;
            // Guards the modulo below against a zero total.
            if (total <= 0) return frames.get(0);
            long now = ms % total, acc = 0;
            for (int i = 0; i < delays.size(); i++) {
                acc += delays.get(i);
                if (now < acc) return frames.get(i);
            }
            return frames.get(0);
        }
    }

    /**
     * Entries are never removed, and failed files are stored as empty Loaded objects so they are
     * not decoded again.
     */
    private static final Map<String, Loaded> THUMBS = new HashMap<>();
    /**
     * Longest-side limits in pixels for thumbnails and for full display.
     */
    private static final int THUMB_MAX = 96;
    private static final int FULL_MAX = 320;
    /** Never decode more than this many GIF frames. */
    private static final int FRAME_CAP = 48;

    /**
     * Only grows, so every registered texture name is distinct.
     */
    private static int idCounter = 0;

    /**
     * A configured path is used only when it is an existing directory; any other value falls back
     * to the default folder.
     */
    public static File imageFolder() {
        MenuConfig c = MenuConfig.get();
        if (c.memeFolder != null && !c.memeFolder.trim().isEmpty()) {
            File f = new File(c.memeFolder.trim());
            if (f.isDirectory()) return f;
        }
        File d = new File(MenuConfig.dir(), "memes");
        if (!d.exists()) d.mkdirs();
        return d;
    }

    public static File soundFolder() {
        MenuConfig c = MenuConfig.get();
        if (c.memeSoundFolder != null && !c.memeSoundFolder.trim().isEmpty()) {
            File f = new File(c.memeSoundFolder.trim());
            if (f.isDirectory()) return f;
        }
        File d = new File(MenuConfig.dir(), "meme-sounds");
        if (!d.exists()) d.mkdirs();
        return d;
    }

    /**
     * Extensions are matched case-insensitively and the result is sorted so the list keeps a
     * stable order.
     */
    public static List<File> listImages() {
        List<File> out = new ArrayList<>();
        File[] fs = imageFolder().listFiles();
        if (fs != null) {
            for (File f : fs) {
                String n = f.getName().toLowerCase();
                if (f.isFile() && (n.endsWith(".png") || n.endsWith(".gif")
                        || n.endsWith(".jpg") || n.endsWith(".jpeg"))) out.add(f);
            }
        }
        Collections.sort(out);
        return out;
    }

    public static List<File> listSounds() {
        List<File> out = new ArrayList<>();
        File[] fs = soundFolder().listFiles();
        if (fs != null) {
            for (File f : fs) {
                String n = f.getName().toLowerCase();
                if (f.isFile() && (n.endsWith(".mp3") || n.endsWith(".wav")
                        || n.endsWith(".ogg"))) out.add(f);
            }
        }
        // Unlike listImages, this order is whatever listFiles returns.
        return out;
    }

    /** A random meme sound file, or null if none. */
    public static File randomSound() {
        List<File> s = listSounds();
        if (s.isEmpty()) return null;
        // Math.random() is below 1, so the index stays within 0..size-1.
        return s.get((int) (Math.random() * s.size()));
    }

    /** Cheap first-frame thumbnail, cached per file path. */
    public static Loaded thumb(File f) {
        String key = f.getAbsolutePath();
        Loaded l = THUMBS.get(key);
        if (l != null) return l;
        l = new Loaded();
        // Any failure leaves l empty, and that empty entry is cached like a success.
        try {
            BufferedImage img = readFirstFrame(f);
            if (img != null) {
                img = scaleTo(img, THUMB_MAX);
                l.w = img.getWidth();
                l.h = img.getHeight();
                l.frames.add(register(img));
                // A still image gets a nominal delay so frames and delays stay the same length.
                l.delays.add(100);
            }
        } catch (Throwable ignored) { }
        THUMBS.put(key, l);
        return l;
    }

    /** Full decode (capped at FULL_MAX) for the actual meme display. */
    public static Loaded full(File f) {
        Loaded l = new Loaded();
        // Because loadGif adds frames as it goes, an error part-way through a GIF returns the
        // frames decoded so far.
        try {
            if (f.getName().toLowerCase().endsWith(".gif")) {
                loadGif(f, l);
            } else {
                BufferedImage img = ImageIO.read(f);
                if (img != null) {
                    img = scaleTo(img, FULL_MAX);
                    l.w = img.getWidth();
                    l.h = img.getHeight();
                    l.frames.add(register(img));
                    l.delays.add(100);
                }
            }
        } catch (Throwable ignored) { }
        return l;
    }

    private static BufferedImage readFirstFrame(File f) throws Exception {
        if (f.getName().toLowerCase().endsWith(".gif")) {
            // Only frame 0 is read, so a thumbnail avoids decoding the rest of the GIF.
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            ImageInputStream iis = ImageIO.createImageInputStream(f);
            reader.setInput(iis, false);
            try { return reader.read(0); } finally { iis.close(); }
        }
        return ImageIO.read(f);
    }

    /** Decode a GIF frame-by-frame, compositing onto a canvas so transparent
     *  deltas accumulate. Each composited frame is scaled and stored
     *  as its own texture with its own delay. */
    private static void loadGif(File f, Loaded l) throws Exception {
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        ImageInputStream iis = ImageIO.createImageInputStream(f);
        reader.setInput(iis, false);
        // Passing true makes the reader scan the whole file to count frames.
        int count = reader.getNumImages(true);

        // canvas dimensions from the first frame
        BufferedImage first = reader.read(0);
        // Later frames are drawn at their offsets on this canvas, so the first frame sets the
        // animation size.
        int fw = first.getWidth(), fh = first.getHeight();
        BufferedImage canvas = new BufferedImage(fw, fh, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = canvas.createGraphics();
        // Sets the color clearRect uses, so restoreToBackgroundColor leaves transparent pixels.
        g.setBackground(new Color(0, 0, 0, 0));

        int cap = Math.min(count, FRAME_CAP);
        for (int i = 0; i < cap; i++) {
            BufferedImage frame = reader.read(i);

            // delay, where the frame sits on the canvas, and how it is cleared after its turn
            int delay = 100, left = 0, top = 0;
            // An empty value matches neither disposal branch, so the canvas is kept as drawn.
            String disposal = "";
            // If metadata cannot be read, the frame keeps the defaults: 100 ms at offset 0,0.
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
                            int d = Integer.parseInt(ds);
                            // GIF delays are in hundredths of a second, so 5 becomes 50 ms, and 0
                            // becomes 100 ms.
                            delay = d <= 0 ? 100 : d * 10; // centiseconds -> ms
                        }
                        // The scan stops here, so only an ImageDescriptor listed before this node
                        // is read.
                        break;
                    }
                }
            } catch (Exception ignored) { }
            // The canvas is saved before drawing so it can be put back after this frame is
            // captured.
            Raster before = "restoreToPrevious".equals(disposal) ? canvas.getData() : null;
            // Each frame is drawn over the running canvas at its offset, so its transparent pixels
            // keep the earlier content.
            g.drawImage(frame, left, top, null);

            // The snapshot is copied because the canvas keeps changing and scaleTo returns its
            // input unchanged when it already fits.
            BufferedImage snap = scaleTo(copy(canvas), FULL_MAX);
            // Every snapshot comes from the same canvas, so the first frame's size holds for all
            // of them.
            if (i == 0) { l.w = snap.getWidth(); l.h = snap.getHeight(); }
            l.frames.add(register(snap));
            // Disposal runs after the snapshot, so it shapes only the next frame's starting
            // canvas.
            if (before != null) canvas.setData(before);
            else if ("restoreToBackgroundColor".equals(disposal)) g.clearRect(left, top, frame.getWidth(), frame.getHeight());
            l.delays.add(delay);
        }
        g.dispose();
        iis.close();
    }

    /**
     * Redraws the image into a new ARGB buffer that shares no pixels with src.
     */
    private static BufferedImage copy(BufferedImage src) {
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(),
                BufferedImage.TYPE_INT_ARGB);
        out.getGraphics().drawImage(src, 0, 0, null);
        return out;
    }

    /**
     * Scales so the longer side equals max and keeps the aspect ratio; 640x480 with max 320 gives
     * s = 0.5 and 320x240, while images already within max are returned as they are.
     */
    private static BufferedImage scaleTo(BufferedImage src, int max) {
        int w = src.getWidth(), h = src.getHeight();
        if (w <= max && h <= max) return src;
        float s = Math.min((float) max / w, (float) max / h);
        int nw = Math.max(1, (int) (w * s)), nh = Math.max(1, (int) (h * s));
        BufferedImage out = new BufferedImage(nw, nh, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, nw, nh, null);
        g.dispose();
        return out;
    }

    /**
     * Wraps the image in a DynamicTexture and registers it under a counter-based name, returning
     * the location used for drawing and for later deletion.
     */
    private static ResourceLocation register(BufferedImage img) {
        DynamicTexture tex = new DynamicTexture(img);
        return Minecraft.func_71410_x().func_110434_K()
                .func_110578_a("mcmeme_" + (idCounter++), tex);
    }
}

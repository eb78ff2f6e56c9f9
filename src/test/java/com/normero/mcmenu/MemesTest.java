/*
 * Tests the memes screen from start to end: empty folders, the volume and clip limits, loading the
 * image and sound folders, and saving them to mcmenu.json. It then checks the thumbnails, the
 * overlay's GIF animation and clip playback, how the music volume is handed back, and the
 * jumpscare and flash buttons. fill makes solid test images and gif writes a two-frame animated
 * GIF. images() turns each drawn image into the colour of its texture's last pixel, so frames can
 * be told apart by colour. LocalAudioPlayer is the shared player whose current track, volume and
 * state are checked.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import org.junit.Test;

import host.Host;
import net.minecraft.util.ResourceLocation;

/** Memes: folders, thumbnails, the image overlay with its clip, jumpscare, flash, random, bounds. */
public class MemesTest extends GameTest {

    private static BufferedImage fill(Color c) { return fill(c, 40, 20); }

    private static BufferedImage fill(Color c, int w, int h) {
        // TYPE_INT_RGB has no alpha channel, which is why images() masks colours to 0xFFFFFF
        // before comparing.
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = im.getGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        return im;
    }

    /** A two-frame GIF: red for 1 s, then blue over its bottom-right quarter for 3 s. */
    private static void gif(File f) throws Exception {
        ImageWriter w = ImageIO.getImageWritersByFormatName("gif").next();
        ImageOutputStream out = ImageIO.createImageOutputStream(f);
        w.setOutput(out);
        w.prepareWriteSequence(null);
        // Each row holds the colour, the delay in hundredths of a second (GIF units, so 100 is 1
        // s) and the divisor for the frame's size. Divisor 2 gives a 20×10 frame.
        for (Object[] fr : new Object[][] {{Color.RED, "100", 1}, {Color.BLUE, "300", 2}}) {
            int part = (Integer) fr[2];
            BufferedImage im = fill((Color) fr[0], 40 / part, 20 / part);
            IIOMetadata m = w.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(im), null);
            String fmt = m.getNativeMetadataFormatName();
            IIOMetadataNode root = (IIOMetadataNode) m.getAsTree(fmt);
            IIOMetadataNode gce = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
            gce.setAttribute("delayTime", (String) fr[1]);
            IIOMetadataNode desc = (IIOMetadataNode) root.getElementsByTagName("ImageDescriptor").item(0);
            // The offset is 40 - 40/part: 0 for the full red frame, and 20 (20 - 10 = 10 for y)
            // for the blue one, which puts it in the bottom-right corner.
            desc.setAttribute("imageLeftPosition", "" + (40 - 40 / part));
            desc.setAttribute("imageTopPosition", "" + (20 - 20 / part));
            m.setFromTree(fmt, root);
            w.writeToSequence(new IIOImage(im, null, m), null);
        }
        w.endWriteSequence();
        out.close();
    }

    /** The images drawn in a frame, each as the colour of its texture's last pixel. */
    private List<Integer> images() {
        List<Integer> out = new ArrayList<Integer>();
        for (String l : Host.show())
            if (l.startsWith("image ")) {
                // Field 5 of an "image" line is the texture's resource location. Its last pixel is
                // the bottom-right one, which is red on the GIF's first frame and blue on its
                // second.
                int[] px = mc.func_110434_K().func_110581_b(new ResourceLocation(l.split(" ")[5])).func_110565_c();
                out.add(px[px.length - 1] & 0xFFFFFF);
            }
        return out;
    }

    /** Clicks the text field at that y, erases its text and types another. */
    private static void field(int y, String text) throws Exception {
        Host.click(100, y);
        // Fifty backspaces before the text erase up to 50 characters already in the field.
        for (int i = 0; i < 50; i++) text = "\b" + text;
        Host.type(text);
    }

    @Test
    public void memesFromTheFoldersWithTheirClip() throws Exception {
        File img = tmp.newFolder("img"), snd = tmp.newFolder("snd");
        ImageIO.write(fill(Color.GREEN), "png", new File(img, "cat.png"));
        gif(new File(img, "dance.gif"));
        Files.copy(getClass().getResourceAsStream("/audio/tone.mp3"), new File(snd, "clip.mp3").toPath());
        fromMenu("Jumpscare / Memes");
        press("Random Meme");
        assertTrue(drawn("No images found in the folder."));
        // More presses than needed, ten down and then twelve up for volume and fifteen down for
        // the clip, show that both ends are clamped: 0% to 100%, and 1 s to 15 s.
        for (int i = 0; i < 10; i++) press("Vol-");
        assertTrue(drawn("Meme Vol: 0%"));
        for (int i = 0; i < 12; i++) press("Vol+");
        for (int i = 0; i < 12; i++) press("Clip+");

        assertTrue(drawn("Meme Vol: 100%   Clip: 15s"));
        for (int i = 0; i < 15; i++) press("Clip-");
        assertTrue(drawn("Clip: 1s"));

        // The fields at y 62 and y 82 are the image folder and the sound folder.
        field(62, img.getPath());
        field(82, snd.getPath());
        press("Apply Paths");
        assertTrue(drawn("Loaded 2 images, 1 sounds."));
        // Applying the paths also writes them, along with the clip length, into the config file.
        String json = new String(Files.readAllBytes(new File(game, "config/mcmenu/mcmenu.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(json, json.contains("\"memeFolder\": \"" + img.getPath() + "\"") && json.contains("\"memeSoundFolder\": \"" + snd.getPath() + "\"")
                && json.contains("\"memeClipSeconds\": 1"));
        assertTrue(drawn("cat") && drawn("dance"));
        // Thumbnails appear in the order cat (green) then dance (the GIF's first frame, red).
        assertEquals(Arrays.asList(0x00FF00, 0xFF0000), images());

        // The GIF: the menu closes, the overlay animates its frames with its delays and caption, the clip plays 1 s.
        LocalAudioPlayer p = LocalAudioPlayer.get();
        click("dance");
        assertNull(mc.field_71462_r);
        assertEquals(Arrays.asList(0xFF0000), images());
        assertTrue(drawn("dance"));
        assertEquals("clip.mp3", p.getCurrent());
        // The clip plays at the meme volume of 100%. After 1.3 s, past the 1 s first frame and the
        // 1 s clip, the overlay is on the blue frame, the player has stopped without error and the
        // volume is back to 0.7.
        assertEquals(1f, p.getVolume(), 0f);
        Thread.sleep(1300);
        assertEquals(Arrays.asList(0x0000FF), images());
        assertFalse(p.isPlaying() || p.getStatus().startsWith("Error"));
        assertEquals(0.7f, p.getVolume(), 0f);
        String scream = "field_189105_bm 0.6"; // the scream, played when no clip plays
        assertFalse(Host.log.toString().contains(scream));

        // A meme over a meme's clip gives the music its own volume back; a clip's end starts no music.
        File music = new File(game, "mcmenu-music");
        music.mkdirs();
        Files.copy(getClass().getResourceAsStream("/audio/tone.mp3"), new File(music, "song.mp3").toPath());
        // One "Vol -" step on the music player before stopping makes 0.6 the volume expected back
        // at the end.
        fromMenu("Music Player");
        click("song.mp3");
        press("Vol -");
        press("Stop");
        fromMenu("Jumpscare / Memes");
        click("cat");
        // Keeps the cat overlay's texture location, so the next meme can be checked to have
        // released it.
        String cat = "";
        for (String l : Host.show()) if (l.startsWith("image ")) cat = l.split(" ")[5];
        fromMenu("Jumpscare / Memes");
        click("dance");
        assertNull(mc.func_110434_K().func_110581_b(new ResourceLocation(cat)));   // the cat's texture is given back
        while (p.isPlaying()) Thread.sleep(10);
        Host.tick(1);
        assertFalse(p.isPlaying());
        Thread.sleep(1100);
        assertEquals(0.6f, p.getVolume(), 1e-6f);

        fromMenu("Jumpscare / Memes");
        // The jumpscare closes the menu, draws BOO! and logs the scream. The flash draws BOO! with
        // no image.
        press("Classic Jumpscare");
        assertNull(mc.field_71462_r);
        assertTrue(drawn("BOO!") && Host.log.toString().contains(scream));
        fromMenu("Jumpscare / Memes");
        press("Flash: BOO!");
        assertTrue(images().isEmpty() && drawn("BOO!"));
    }
}

/*
 * Drives the Mod Settings screen end to end. It covers toggles and +/- buttons written to the
 * config, hex colour fields applied as typed, a preset, and music and background folders. It also
 * checks that PNG and animated GIF backgrounds become dynamic textures, with one composited
 * texture per GIF frame. The later steps check the fallback for unparsable hex, the colour picker,
 * and Reset Defaults. The helpers build solid 4x3 images and one-pixel-high GIF frames with a
 * chosen position and disposal method.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import org.junit.Test;

import host.Host;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.ResourceLocation;

/** Mod settings, with the hex colour parser on bad text. */
public class SettingsTest extends GameTest {

    private static BufferedImage img(int rgb) {
        // The width of 4 is what the background texture check expects. It is also the row stride
        // in the pixel indexes checked later, such as 4 + 2 for x 2, y 1.
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 4; x++) for (int y = 0; y < 3; y++) image.setRGB(x, y, rgb);
        return image;
    }

    /** A GIF frame of {@code width} x 1 pixels at x, y, disposed of as {@code disposal} says. */
    private static IIOImage part(ImageWriter w, int width, int rgb, int x, int y, String disposal) throws Exception {
        BufferedImage part = new BufferedImage(width, 1, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < width; i++) part.setRGB(i, 0, rgb);
        // Starts from the writer's default metadata for this image type. Only the frame offset and
        // the disposal are then changed in the native GIF tree.
        IIOMetadata m = w.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(part), null);
        IIOMetadataNode root = (IIOMetadataNode) m.getAsTree(m.getNativeMetadataFormatName());
        IIOMetadataNode desc = (IIOMetadataNode) root.getElementsByTagName("ImageDescriptor").item(0);
        desc.setAttribute("imageLeftPosition", "" + x);
        desc.setAttribute("imageTopPosition", "" + y);
        ((IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0)).setAttribute("disposalMethod", disposal);
        // The tree from getAsTree is edited separately, so the changes only reach the metadata
        // once they are set back here.
        m.setFromTree(m.getNativeMetadataFormatName(), root);
        return new IIOImage(part, null, m);
    }

    private DynamicTexture texture(String name) {
        // Background textures are looked up under the "dynamic/" path with the name the mod gives
        // them.
        return mc.func_110434_K().func_110581_b(new ResourceLocation("dynamic/" + name));
    }

    @Test
    public void settingsApplyTogglesColoursFoldersBackgroundsAndReset() throws Exception {
        File bgs = tmp.newFolder("bgs"), music = tmp.newFolder("music");
        ImageIO.write(img(0x00FF00), "png", new File(bgs, "a.png"));
        ImageWriter w = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(new File(bgs, "b.gif"))) {
            w.setOutput(out);
            w.prepareWriteSequence(null);
            w.writeToSequence(new IIOImage(img(0xFF0000), null, null), null);
            // the second frame covers 2x1 pixels at 2, 1 and is cleared after its turn; the third 1x1 at 0, 0
            w.writeToSequence(part(w, 2, 0x0000FF, 2, 1, "restoreToBackgroundColor"), null);
            w.writeToSequence(part(w, 1, 0x00FF00, 0, 0, "none"), null);
            w.endWriteSequence();
        }
        fromMenu("Mod Settings");

        click("Transitions: ON");
        Host.click(110, 145);                          // Rainbow Speed +
        Host.click(110, 169);                          // BG Dim +
        assertTrue(drawn("Transitions: OFF") && drawn("Rainbow Speed: 1.5x") && drawn("BG Dim: 10%"));
        MenuConfig saved = MenuConfig.load();
        assertFalse(saved.animations);
        assertEquals(1.5f, saved.rainbowSpeed, 0);
        assertEquals(10, saved.bgDim);

        Host.click(200, 70);                           // the Accent field: a full hex value applies as typed
        Host.type("FF00FF00");
        // An 8-digit hex value is read as ARGB and applied to the theme as each key arrives,
        // without waiting for Apply.
        assertEquals(0xFF00FF00, Theme.ACCENT);
        Host.click(200, 84);                           // Text: a hovered button's label brightens to it
        Host.type("FF112233");
        Host.click(175, 198);                          // the Blue preset
        // The preset overrides the green typed into the Accent field and stores its own hex text.
        assertEquals("FF5A9CFF", MenuConfig.get().accentColor);

        Host.click(290, 80);
        Host.type(music.getPath());
        Host.click(290, 112);
        Host.type(bgs.getPath());
        click("Apply & Save");
        // Clicking Apply & Save leaves the mouse over that button. Its label's recorded colour
        // must therefore be the Text colour FF112233.
        for (String l : Host.show()) if (l.startsWith("text ") && l.endsWith(" Apply & Save")) assertEquals(0xFF112233, (int) Host.colour.get(l));
        assertEquals(music.getPath(), MenuConfig.load().musicFolder);
        click("a.png");
        assertEquals("a.png", MenuConfig.get().bgImagePath);
        assertEquals(4, texture("mcmenu_bg_1").width);
        click("b.gif");
        // Frame 0 is the plain red image, so its pixel 0 is opaque red.
        assertEquals(0xFFFF0000, texture("mcmenu_gif_0_1").func_110565_c()[0]);
        int[] second = texture("mcmenu_gif_1_1").func_110565_c();
        assertEquals(0xFFFF0000, second[0]);
        // Index 4 + 2 is x 2, y 1, where frame two drew blue over the red.
        assertEquals(0xFF0000FF, second[4 + 2]);
        int[] third = texture("mcmenu_gif_2_1").func_110565_c();
        // Frame three draws green at 0,0 and keeps red at 1,0. x 2, y 1 is 0 because frame two's
        // area was cleared to the background.
        assertTrue(third[0] == 0xFF00FF00 && third[1] == 0xFFFF0000 && third[4 + 2] == 0);

        // Bad hex: not applied as typed; Apply stores it, the theme falls back, the swatch's picker starts black.
        Host.click(200, 70);
        Host.type("ZZZZZZZZ");
        // Unparsable text is not applied while typing, so the theme keeps the Blue preset's
        // 0xFF5A9CFF.
        assertEquals(0xFF5A9CFF, Theme.ACCENT);
        click("Apply & Save");
        assertEquals("ZZZZZZZZ", MenuConfig.load().accentColor);
        // After Apply the raw text is stored, but the theme shows 0xFFFF5A5A. This is the same
        // value Reset Defaults saves as FFFF5A5A.
        assertEquals(0xFFFF5A5A, Theme.ACCENT);
        Host.click(250, 70);
        assertTrue(mc.field_71462_r instanceof ColorPickerScreen);
        // The picker starts at #FF000000 because the stored accent text does not parse.
        assertTrue(drawn("#FF000000"));
        Host.click(253, 62);                           // the palette's top-right: full saturation and value
        assertTrue(drawn("#FFFF0000"));
        click("Apply");
        assertTrue(mc.field_71462_r instanceof SettingsScreen);
        assertEquals(0xFFFF0000, Theme.ACCENT);

        click("Reset Defaults");
        saved = MenuConfig.load();
        assertEquals("FFFF5A5A", saved.accentColor);
        assertTrue(saved.animations);
        assertEquals(0, saved.bgDim);
        assertEquals("", saved.bgFolder);
        // Resetting empties bgFolder, so the background list has no images.
        assertTrue(drawn("(no images found)"));
    }
}

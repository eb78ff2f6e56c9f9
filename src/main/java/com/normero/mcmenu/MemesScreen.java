/*
 * Builds a screen that edits two folder paths, lists the images from MemeStore as a scrollable
 * thumbnail grid, and launches MemeOverlay effects. Initialisation lays out the text fields, the
 * buttons and the grid bounds, then loads the image list. The mouse wheel moves a scroll offset,
 * and drawing and click handling both map each image index to a cell with the same column, row and
 * scroll arithmetic. Button actions change the shared MenuConfig instance and save it, and every
 * action that shows an overlay closes this screen first.
 */
package com.normero.mcmenu;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Memes / jumpscare launcher. Lists the images in the configured image folder as a
 * scrollable thumbnail grid; clicking one shows it in the meme overlay. Also offers a
 * "Classic Jumpscare", a "Flash: BOO!" overlay and a random meme.
 */
public class MemesScreen extends MenuBase {

    /**
     * The image folder path; its text is copied into the config only when Apply Paths is pressed.
     */
    private GuiTextField imgField;
    private GuiTextField sndField;

    /**
     * Reloaded on init, Apply and Refresh; both the grid and the random pick index into this list.
     */
    private List<File> images;
    /**
     * Vertical pixel offset of the grid, kept between 0 and maxScroll() by the wheel handler and
     * reset to 0 by Apply and Refresh.
     */
    private int scroll = 0;

    // grid layout (computed in init)
    private int gridTop;          // y where thumbnail area starts
    private int gridBottom;       // y where it ends
    private int gridLeft;
    private int gridW;
    /**
     * Cells repeat every 90 pixels across and every 88 pixels down.
     */
    private final int cellW = 84, cellH = 82, gap = 6;
    private int cols = 4;

    /**
     * Shown right-aligned at the bottom; its colour codes are part of the text.
     */
    private String status = "";

    private static final int ID_APPLY = 1, ID_REFRESH = 2, ID_OPENIMG = 3, ID_OPENSND = 4;
    private static final int ID_JUMP = 5, ID_FLASHBOO = 6, ID_RANDOM = 7, ID_BACK2 = 8;
    private static final int ID_VOLD = 9, ID_VOLU = 10, ID_CLIPD = 11, ID_CLIPU = 12;

    public MemesScreen(GuiScreen parent) {
        super(parent);
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        MenuConfig c = MenuConfig.get();
        // The field is the screen width less 250 wide, so it ends 6 pixels left of the buttons
        // placed at width - 228.
        imgField = new GuiTextField(0, field_146289_q, 16, 58, field_146294_l - 250, 16);
        imgField.func_146203_f(300);
        imgField.func_146180_a(c.memeFolder);
        sndField = new GuiTextField(1, field_146289_q, 16, 78, field_146294_l - 250, 16);
        sndField.func_146203_f(300);
        sndField.func_146180_a(c.memeSoundFolder);

        int rx = field_146294_l - 228;
        field_146292_n.add(new ModButton(ID_APPLY, rx, 58, 104, 16, "Apply Paths"));
        field_146292_n.add(new ModButton(ID_REFRESH, rx + 108, 58, 104, 16, "Refresh"));
        field_146292_n.add(new ModButton(ID_OPENIMG, rx, 78, 104, 16, "Open Images"));
        field_146292_n.add(new ModButton(ID_OPENSND, rx + 108, 78, 104, 16, "Open Sounds"));

        field_146292_n.add(new ModButton(ID_JUMP, 16, 98, 150, 16, "Classic Jumpscare"));
        field_146292_n.add(new ModButton(ID_FLASHBOO, 172, 98, 130, 16, "Flash: BOO!"));
        field_146292_n.add(new ModButton(ID_RANDOM, 308, 98, 150, 16, "Random Meme"));

        // The bottom row sits below the grid, which ends at height - 40.
        int brY = field_146295_m - 20;
        field_146292_n.add(new ModButton(ID_VOLD, 16, brY, 40, 16, "Vol-"));
        field_146292_n.add(new ModButton(ID_VOLU, 60, brY, 40, 16, "Vol+"));
        field_146292_n.add(new ModButton(ID_CLIPD, field_146294_l - 100, brY, 40, 16, "Clip-"));
        field_146292_n.add(new ModButton(ID_CLIPU, field_146294_l - 56, brY, 40, 16, "Clip+"));
        field_146292_n.add(new ModButton(ID_BACK2, field_146294_l / 2 - 55, brY, 110, 16, "\u00A77< Back"));

        gridLeft = 16;
        gridW = field_146294_l - 32;
        // Counts the columns that fit, at least one: for a width of 400, gridW is 368 and (368 +
        // 6) / 90 gives 4.
        cols = Math.max(1, (gridW + gap) / (cellW + gap));
        gridTop = 120;
        // The grid runs from y 120 to 40 pixels above the bottom, leaving room for the volume line
        // and the bottom buttons.
        gridBottom = field_146295_m - 40;

        images = MemeStore.listImages();
    }

    // ---- grid helpers ----
    private int rows() {
        // Ceiling division: 9 images in 4 columns give (9 + 3) / 4 = 3 rows.
        return (images.size() + cols - 1) / cols;
    }

    private int visRows() {
        // For a height of 300 the grid is 140 pixels tall, and 140 / 88 gives 1 row.
        return Math.max(1, (gridBottom - gridTop) / (cellH + gap));
    }

    private int maxScroll() {
        // Content height beyond the visible height: 3 rows need 264 pixels, so a 140-pixel grid
        // scrolls by up to 124; shorter content gives 0.
        int total = rows() * (cellH + gap) - (gridBottom - gridTop);
        return Math.max(0, total);
    }

    /**
     * Drops the last extension only when the dot is not the first character, then cuts names over
     * 12 characters to 11 plus two dots, so funny_cat_picture.png becomes funny_cat_p..
     */
    private String shortName(File f) {
        String n = f.getName();
        int dot = n.lastIndexOf('.');
        if (dot > 0) n = n.substring(0, dot);
        if (n.length() > 12) n = n.substring(0, 11) + "..";
        return n;
    }

    // ---- buttons ----
    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        MenuConfig c = MenuConfig.get();
        switch (button.field_146127_k) {
            case ID_APPLY:
                // The trimmed paths are saved first; the list is then reloaded and the scroll
                // reset, so the grid starts at its top.
                c.memeFolder = imgField.func_146179_b().trim();
                c.memeSoundFolder = sndField.func_146179_b().trim();
                c.save();
                images = MemeStore.listImages();
                scroll = 0;
                status = "\u00A7aLoaded " + images.size() + " images, " + MemeStore.listSounds().size() + " sounds.";
                break;
            case ID_REFRESH:
                images = MemeStore.listImages();
                scroll = 0;
                status = "\u00A7aFound " + images.size() + " images, " + MemeStore.listSounds().size() + " sounds.";
                break;
            case ID_OPENIMG:
                // Opening needs platform desktop support; any exception is discarded and the
                // screen stays as it was.
                try {
                    if (Desktop.isDesktopSupported()) Desktop.getDesktop().open(MemeStore.imageFolder());
                } catch (Throwable ignored) {
                }
                break;
            case ID_OPENSND:
                try {
                    if (Desktop.isDesktopSupported()) Desktop.getDesktop().open(MemeStore.soundFolder());
                } catch (Throwable ignored) {
                }
                break;
            case ID_JUMP:
                // Passing null closes this screen before the overlay is triggered.
                field_146297_k.func_147108_a(null);
                MemeOverlay.jumpscare();
                break;
            case ID_FLASHBOO:
                field_146297_k.func_147108_a(null);
                MemeOverlay.flash("BOO!");
                break;
            case ID_RANDOM:
                if (images != null && !images.isEmpty()) {
                    // Math.random() is below 1, so the index runs from 0 to size - 1.
                    File f = images.get((int) (Math.random() * images.size()));
                    field_146297_k.func_147108_a(null);
                    MemeOverlay.showImage(f, shortName(f));
                } else {
                    status = "\u00A7cNo images found in the folder.";
                }
                break;
            case ID_BACK2:
                field_146297_k.func_147108_a(parent);
                break;
            case ID_VOLD:
                // Volume moves in 0.1 steps clamped to 0..1 and is saved at once.
                c.memeVolume = Math.max(0f, c.memeVolume - 0.1f);
                c.save();
                break;
            case ID_VOLU:
                c.memeVolume = Math.min(1f, c.memeVolume + 0.1f);
                c.save();
                break;
            case ID_CLIPD:
                // Clip length stays between 1 and 15 seconds.
                c.memeClipSeconds = Math.max(1, c.memeClipSeconds - 1);
                c.save();
                break;
            case ID_CLIPU:
                c.memeClipSeconds = Math.min(15, c.memeClipSeconds + 1);
                c.save();
                break;
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Base handling runs first so buttons react; each field is then given the same click.
        super.func_73864_a(mouseX, mouseY, mouseButton);
        imgField.func_146192_a(mouseX, mouseY, mouseButton);
        sndField.func_146192_a(mouseX, mouseY, mouseButton);

        // grid click -> show that image
        if (mouseButton == 0 && mouseY >= gridTop && mouseY <= gridBottom) {
            if (images == null) return;
            for (int i = 0; i < images.size(); i++) {
                int col = i % cols;
                int row = i / cols;
                int cx = gridLeft + col * (cellW + gap);
                // This matches the drawing code: index 5 with 4 columns is column 1, row 1, at x
                // 16 + 90 = 106 and y 120 + 88 minus the scroll.
                int cy = gridTop + row * (cellH + gap) - scroll;
                // Cells lying wholly above or below the grid are skipped, as in drawing.
                if (cy + cellH < gridTop || cy > gridBottom) continue;
                if (mouseX >= cx && mouseX < cx + cellW && mouseY >= cy && mouseY < cy + cellH) {
                    File f = images.get(i);
                    field_146297_k.func_147108_a(null);
                    MemeOverlay.showImage(f, shortName(f));
                    return;
                }
            }
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        // Only the sign of the current event's wheel delta is used.
        int d = Mouse.getEventDWheel();
        if (d != 0) {
            // Each notch moves one row pitch of 88 pixels: wheel up lowers the offset and wheel
            // down raises it, then both bounds are enforced.
            scroll -= (d > 0 ? (cellH + gap) : -(cellH + gap));
            if (scroll < 0) scroll = 0;
            if (scroll > maxScroll()) scroll = maxScroll();
        }
    }

    @Override
    protected void func_73869_a(char ch, int code) throws IOException {
        // a focused field swallows every key except Escape
        if (imgField.func_146206_l()) {
            imgField.func_146201_a(ch, code);
            // Escape still reaches the base handler after the field has seen it; any other key
            // stops here.
            if (code != Keyboard.KEY_ESCAPE) return;
        }
        if (sndField.func_146206_l()) {
            sndField.func_146201_a(ch, code);
            if (code != Keyboard.KEY_ESCAPE) return;
        }
        super.func_73869_a(ch, code);
    }

    @Override
    public void func_73876_c() {
        // The null checks cover a tick that arrives before init has created the fields.
        if (imgField != null) imgField.func_146178_a();
        if (sndField != null) sndField.func_146178_a();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        title("\u00A7eMemes / Jumpscare");
        func_73731_b(field_146289_q, "\u00A77Images:", 16, 48, 0xAAAAAA);
        func_73731_b(field_146289_q, "\u00A77Sounds:", 16, 68, 0xAAAAAA);
        imgField.func_146194_f();
        sndField.func_146194_f();

        // grid panel
        Theme.panel(gridLeft - 2, gridTop - 2, gridW + 4, gridBottom - gridTop + 4);
        if (images == null || images.isEmpty()) {
            func_73732_a(field_146289_q, "\u00A77No images found. Paste an image folder path above and click Apply Paths.",
                    field_146294_l / 2, gridTop + 20, 0xFFFFFF);
        } else {
            // Cells are drawn between beginClip and endClip with the grid rectangle.
            Theme.beginClip(gridLeft, gridTop, gridW, gridBottom - gridTop);
            for (int i = 0; i < images.size(); i++) {
                int col = i % cols;
                int row = i / cols;
                int cx = gridLeft + col * (cellW + gap);
                int cy = gridTop + row * (cellH + gap) - scroll;
                if (cy + cellH < gridTop || cy > gridBottom) continue;
                File f = images.get(i);
                // Hover also requires the pointer inside the grid band, so a hidden part of a cell
                // does not highlight.
                boolean hov = mouseX >= cx && mouseX < cx + cellW && mouseY >= cy && mouseY < cy + cellH
                        && mouseY >= gridTop && mouseY <= gridBottom;
                Theme.gradient(cx, cy, cx + cellW, cy + cellH,
                        hov ? Theme.BTN_TOP_H : Theme.BTN_TOP, hov ? Theme.BTN_BOTTOM_H : Theme.BTN_BOTTOM);
                Theme.outline(cx, cy, cellW, cellH, hov ? Theme.getAccent() : Theme.OUTLINE);
                MemeStore.Loaded t = MemeStore.thumb(f);
                ResourceLocation rl = t.thumb();
                if (rl != null) {
                    // Fits the image into 76 by 60 pixels and keeps its aspect: a 200 by 100 image
                    // gets s = min(0.38, 0.6) = 0.38 and is drawn 76 by 38.
                    float s = Math.min((float) (cellW - 8) / t.w, (float) (cellH - 22) / t.h);
                    int dw = Math.max(1, (int) (t.w * s));
                    int dh = Math.max(1, (int) (t.h * s));
                    // That 76 by 38 image is centred at cx + 4 and at cy + 3 + (64 - 38) / 2 = cy
                    // + 16, above the name line.
                    int ix = cx + (cellW - dw) / 2;
                    int iy = cy + 3 + ((cellH - 18) - dh) / 2;
                    // Colour is reset to opaque white before the texture is bound, so earlier
                    // drawing does not tint the thumbnail.
                    GlStateManager.func_179131_c(1, 1, 1, 1);
                    GlStateManager.func_179147_l();
                    this.field_146297_k.func_110434_K().func_110577_a(rl);
                    // Draws the full t.w by t.h texture scaled to dw by dh.
                    Gui.func_152125_a(ix, iy, 0, 0, t.w, t.h, dw, dh, t.w, t.h);
                } else {
                    func_73732_a(field_146289_q, "\u00A78(?)", cx + cellW / 2, cy + cellH / 2 - 10, 0x888888);
                }
                func_73732_a(field_146289_q, "\u00A7f" + shortName(f), cx + cellW / 2, cy + cellH - 11, 0xFFFFFF);
            }
            Theme.endClip();
        }

        MenuConfig c = MenuConfig.get();
        // The volume is truncated to a whole percent for display.
        func_73731_b(field_146289_q, "\u00A77Meme Vol: \u00A7f" + (int) (c.memeVolume * 100) + "%   \u00A77Clip: \u00A7f"
                + c.memeClipSeconds + "s", 108, field_146295_m - 33, 0xFFFFFF);
        if (!status.isEmpty()) {
            int sw = field_146289_q.func_78256_a(status);
            // Right-aligns the status so that it ends 108 pixels from the right edge.
            func_73731_b(field_146289_q, status, field_146294_l - 108 - sw, field_146295_m - 33, 0xFFFFFF);
        }

        // The base draw comes last, so the buttons render over the grid.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

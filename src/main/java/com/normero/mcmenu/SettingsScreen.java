/*
 * Edits the shared MenuConfig in place from a three-column settings screen: toggle and step
 * buttons, eight hex colour fields with clickable swatches and presets, and folder paths with a
 * scrollable background-image list. Nearly every change is persisted straight away through
 * saveReload, which saves the config and then calls Theme.reload. func_73866_w_ rebuilds all
 * buttons and fields from the current config, so it is rerun whenever a button label or field text
 * must reflect a new value. Click hit-tests in func_73864_a repeat the geometry used in
 * func_73863_a and must change together with it.
 */
package com.normero.mcmenu;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Settings: live-edit any theme color (hex ARGB), toggle transitions &
 * sounds, rainbow accent, presets, backgrounds, music folder path.
 */
public class SettingsScreen extends MenuBase {

    /**
     * Button ids, matched against field_146127_k in func_146284_a.
     */
    private static final int TRANS=1, SOUND=2, RAINBOW=3, RSPD_D=4, RSPD_U=5;
    private static final int DIM_D=6, DIM_U=7, RESET=8, APPLY=9, OPENF=10;
    private static final int CLEARBG=11, BACK2=12, PROFILES=13;

    /**
     * Index of the colour field that had focus after the previous click, or -1. It lets a newly
     * focused field select its text once, instead of on every click inside it.
     */
    private int lastFocus = -1;

    /**
     * Index order here is the same as the switch order in getColor, setColor and the fields array.
     */
    private static final String[] COLOR_LABELS = {
            "Accent", "Text", "Outline", "Dim", "BG Top", "BG Bot", "Pnl Top", "Pnl Bot"};

    /**
     * Maps a colour index to its config field; any index outside 0–6 falls to the default and
     * returns the panel-bottom colour.
     */
    private String getColor(int i) {
        MenuConfig c = MenuConfig.get();
        switch (i) { case 0: return c.accentColor; case 1: return c.textColor;
            case 2: return c.outlineColor; case 3: return c.accentDimColor;
            case 4: return c.bgTopColor; case 5: return c.bgBottomColor;
            case 6: return c.panelTopColor; default: return c.panelBottomColor; }
    }
    /**
     * Writes to the same config field that getColor reads for index i, with the same default case
     * for indices outside 0–6.
     */
    private void setColor(int i, String v) {
        MenuConfig c = MenuConfig.get();
        switch (i) { case 0: c.accentColor = v; break; case 1: c.textColor = v; break;
            case 2: c.outlineColor = v; break; case 3: c.accentDimColor = v; break;
            case 4: c.bgTopColor = v; break; case 5: c.bgBottomColor = v; break;
            case 6: c.panelTopColor = v; break; default: c.panelBottomColor = v; }
    }

    /**
     * Each entry is a name and an 8-digit ARGB hex string. Only the hex string is read on this
     * screen.
     */
    private static final String[][] PRESETS = {
            {"Red","FFFF5A5A"},{"Blue","FF5A9CFF"},{"Green","FF5FD45F"},
            {"Purple","FFB45AFF"},{"Gold","FFFFC857"},{"Cyan","FF5FE0E0"},{"Pink","FFFF6FD5"}};

    private final GuiTextField[] fields = new GuiTextField[8];
    private GuiTextField musicField;
    private GuiTextField bgField;

    /**
     * Column x positions and width, set in func_73866_w_. For a width of 428, third = (428 - 32) /
     * 3 = 132, so c2x = 148 and c3x = 280.
     */
    private int c1x, c2x, c3x, third;
    private int fieldTop = 66;
    private int rowH = 14;
    /**
     * 66 + 8 * 14 + 4 = 182, just below the last of the eight colour rows. The apply button sits
     * 24 px lower, at 206.
     */
    private int presetY() { return fieldTop + 8 * rowH + 4; }
    private int applyY() { return presetY() + 24; }
    private int bgTop, bgBottom;
    private int bgScroll = 0;
    /**
     * With bgTop 132 and a height of 260 (bgBottom 192), this gives 60 / 16 = 3 rows. The floor of
     * 1 keeps the scroll and thumb divisions safe on very short screens.
     */
    private int bgVisRows() { return Math.max(1, (bgBottom - bgTop) / 16); }

    private List<String> bgFiles = new ArrayList<>();

    /**
     * Returns a colour-coded ON/OFF label for the toggle buttons.
     */
    private static String on(boolean b) { return b ? "\u00a7aON" : "\u00a7cOFF"; }

    public SettingsScreen(GuiScreen parent) { super(parent); }

    /**
     * Parses as a long and then narrows, so an 8-digit value with a high alpha byte becomes a
     * negative int instead of overflowing. For example, "FF5A9CFF" gives 0xFF5A9CFF. Empty or
     * non-hex text falls back to opaque black.
     */
    private int hex(String s) {
        try { return (int) Long.parseLong(s.trim(), 16); } catch (Exception e) { return 0xFF000000; }
    }

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        MenuConfig c = MenuConfig.get();
        // The 32 px (16 on each side) are removed before splitting the width into three equal
        // columns.
        third = (field_146294_l - 32) / 3;
        c1x = 16; c2x = c1x + third; c3x = c1x + 2 * third;

        // Col 1: toggles
        int y = fieldTop, bw = third - 20, bh = 16;
        // Each toggle label is built from the current config value. That is why the toggle cases
        // rerun this method after flipping a value.
        this.field_146292_n.add(new ModButton(TRANS, c1x, y, bw, bh, "Transitions: " + on(c.animations))); y += 24;
        this.field_146292_n.add(new ModButton(SOUND, c1x, y, bw, bh, "Sound Effects: " + on(c.soundsEnabled))); y += 24;
        this.field_146292_n.add(new ModButton(RAINBOW, c1x, y, bw, bh, "Rainbow Accent: " + on(c.rainbowAccent))); y += 24;
        // The -/+ pairs have no label of their own. The rainbow speed and dim values are drawn
        // centred between them in func_73863_a (rowsY and rowsY + 24).
        this.field_146292_n.add(new ModButton(RSPD_D, c1x, y, 24, bh, "-"));
        this.field_146292_n.add(new ModButton(RSPD_U, c1x + bw - 24, y, 24, bh, "+")); y += 24;
        this.field_146292_n.add(new ModButton(DIM_D, c1x, y, 24, bh, "-"));
        this.field_146292_n.add(new ModButton(DIM_U, c1x + bw - 24, y, 24, bh, "+")); y += 24;
        this.field_146292_n.add(new ModButton(RESET, c1x, y + 4, bw, bh, "Reset Defaults"));

        // Col 2: click-to-edit hex color fields (no labels - rendered ourselves)
        for (int i = 0; i < 8; i++) {
            // The fields start 48 px right of c2x, which leaves room for the label drawn in
            // func_73863_a. They end before the swatch at c2x + third - 34.
            fields[i] = new GuiTextField(i, field_146289_q, c2x + 48, fieldTop + i * rowH, third - 90, 12);
            fields[i].func_146203_f(8);
            // The fields are recreated on every rebuild, so any text that was typed but not
            // applied is replaced by the stored colour.
            fields[i].func_146180_a(getColor(i));
        }
        this.field_146292_n.add(new ModButton(APPLY, c2x, applyY(), third - 24, 16, "Apply & Save"));

        // Col 3: paths + background picker
        bgTop = fieldTop + 66;
        // The picker list runs from bgTop down to 68 px above the bottom edge, above the
        // Open/Clear buttons at height - 62.
        bgBottom = field_146295_m - 68;
        musicField = new GuiTextField(20, field_146289_q, c3x, fieldTop + 10, third - 14, 14);
        musicField.func_146203_f(260);
        musicField.func_146180_a(c.musicFolder);
        bgField = new GuiTextField(21, field_146289_q, c3x, fieldTop + 42, third - 14, 14);
        bgField.func_146203_f(260);
        bgField.func_146180_a(c.bgFolder);
        // The list is read from disk here and after Apply or Open Folder. It is not reread each
        // frame.
        bgFiles = listBgFiles();
        this.field_146292_n.add(new ModButton(OPENF, c3x, field_146295_m - 62, third / 2 - 6, 16, "Open BG Folder"));
        this.field_146292_n.add(new ModButton(CLEARBG, c3x + third / 2, field_146295_m - 62, third / 2 - 22, 16, "Clear BG"));

        this.field_146292_n.add(new ModButton(PROFILES, 16, field_146295_m - 20, 150, 16, "Profiles (Save/Load)"));
        this.field_146292_n.add(new ModButton(BACK2, field_146294_l / 2 - 55, field_146295_m - 20, 110, 16, "\u00a77< Back"));
    }

    /**
     * Keeps only regular files whose lower-cased name ends in a common image extension, and stores
     * the original-case name. A missing or unreadable folder makes listFiles return null, which
     * gives an empty list.
     */
    private List<String> listBgFiles() {
        List<String> out = new ArrayList<>();
        File[] fs = MenuConfig.effectiveBgFolder().listFiles();
        if (fs != null) {
            for (File f : fs) {
                String n = f.getName().toLowerCase();
                if (f.isFile() && (n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".gif") || n.endsWith(".bmp")))
                    out.add(f.getName());
            }
        }
        return out;
    }

    /**
     * Saving comes before the theme reload.
     */
    private void saveReload() {
        MenuConfig.get().save();
        Theme.reload();
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        MenuConfig c = MenuConfig.get();
        switch (button.field_146127_k) {
            // Toggles rebuild the screen so the ON/OFF label updates.
            case TRANS: c.animations = !c.animations; saveReload(); func_73866_w_(); return;
            case SOUND: c.soundsEnabled = !c.soundsEnabled; saveReload(); func_73866_w_(); return;
            case RAINBOW: c.rainbowAccent = !c.rainbowAccent; saveReload(); func_73866_w_(); return;
            // Rainbow speed moves in steps of 0.5 and stays within 0.5–10. No rebuild is needed
            // because the value is drawn each frame.
            case RSPD_D: c.rainbowSpeed = Math.max(0.5f, c.rainbowSpeed - 0.5f); saveReload(); return;
            case RSPD_U: c.rainbowSpeed = Math.min(10f, c.rainbowSpeed + 0.5f); saveReload(); return;
            // Dim moves in steps of 10 and stays within 0–100 percent.
            case DIM_D: c.bgDim = Math.max(0, c.bgDim - 10); saveReload(); return;
            case DIM_U: c.bgDim = Math.min(100, c.bgDim + 10); saveReload(); return;
            case RESET: {
                // Installs a fresh default config as the shared instance and saves it. The rebuild
                // then refills every field from the defaults.
                MenuConfig def = new MenuConfig();
                MenuConfig.setInstance(def);
                def.save();
                Theme.reload();
                func_73866_w_();
                return;
            }
            case APPLY:
                // Only Apply writes the path fields back. Colour fields are written here whatever
                // their content, while typing commits a colour only once it is 8 valid hex digits.
                for (int i = 0; i < 8; i++) setColor(i, fields[i].func_146179_b().trim());
                c.musicFolder = musicField.func_146179_b().trim();
                c.bgFolder = bgField.func_146179_b().trim();
                saveReload();
                // The background folder may have changed, so the list is reread and scrolled back
                // to the top.
                bgFiles = listBgFiles(); bgScroll = 0;
                return;
            // Any failure to open the folder is ignored. The list is reread anyway, to pick up
            // files added while it was open.
            case OPENF: try { if (Desktop.isDesktopSupported()) Desktop.getDesktop().open(MenuConfig.effectiveBgFolder()); } catch (Throwable ignored) {}
                bgFiles = listBgFiles(); return;
            case CLEARBG: c.bgImagePath = ""; saveReload(); return;
            case PROFILES: Nav.open(new ProfilesScreen(this)); return;
            case BACK2: field_146297_k.func_147108_a(parent); return;
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // Every text field sees the click, so each one can update its own focus.
        for (GuiTextField f : fields) if (f != null) f.func_146192_a(mouseX, mouseY, mouseButton);
        if (musicField != null) musicField.func_146192_a(mouseX, mouseY, mouseButton);
        if (bgField != null) bgField.func_146192_a(mouseX, mouseY, mouseButton);
        int nowFocus = -1;
        // If several fields report focus, the last index wins.
        for (int i = 0; i < 8; i++) if (fields[i] != null && fields[i].func_146206_l()) nowFocus = i;
        if (nowFocus != -1 && nowFocus != lastFocus) {
            fields[nowFocus].func_146202_e();          // select the whole hex so typing replaces it
            fields[nowFocus].func_146199_i(0);
        }
        lastFocus = nowFocus;

        // Color swatch -> open color picker
        for (int i = 0; i < 8; i++) {
            // Same swatch geometry as in func_73863_a: a 12×12 box 34 px from the right of the
            // colour column.
            int swx = c2x + third - 34, swy = fieldTop + i * rowH - 1;
            if (inRect(mouseX, mouseY, swx, swy, 12, 12)) {
                final int idx = i;
                // The callback stores the picked colour as 8 uppercase hex digits, for example
                // 0xFF5A9CFF → "FF5A9CFF", and saves right away. It returns so that no later hit
                // test runs.
                Nav.open(new ColorPickerScreen(this, COLOR_LABELS[i], hex(getColor(i)), argb -> {
                    setColor(idx, String.format("%08X", argb));
                    saveReload();
                }));
                return;
            }
        }
        // presets
        int py = presetY() + 10;
        for (int i = 0; i < PRESETS.length; i++) {
            int psx = c2x + i * 20;
            if (inRect(mouseX, mouseY, psx, py, 16, 16)) {
                // Choosing a preset turns off rainbow, so the chosen accent is what shows. The
                // rebuild puts the new hex into the Accent field.
                MenuConfig.get().accentColor = PRESETS[i][1];
                MenuConfig.get().rainbowAccent = false;
                saveReload(); func_73866_w_(); return;
            }
        }
        // BG picker
        int ly = bgTop;
        // Mirrors the draw loop. Rows are 16 px apart with a 15 px hit box, starting at bgScroll
        // and stopping when a full row no longer fits above bgBottom.
        for (int i = bgScroll; i < bgFiles.size() && ly + 16 <= bgBottom; i++, ly += 16) {
            if (inRect(mouseX, mouseY, c3x, ly, third - 20, 15)) {
                // Only the file name is stored, not a full path.
                MenuConfig.get().bgImagePath = bgFiles.get(i);
                saveReload(); return;
            }
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int d = Mouse.getEventDWheel();
        if (d == 0) return;
        // Scales the raw event x into screen coordinates using field_146294_l / field_71443_c, so
        // the column test works under GUI scaling.
        int mx = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        // The wheel scrolls the list only when the pointer is in the third column (with 10 px of
        // slack). Wheel up moves the list toward its start.
        if (mx >= c3x - 10) {
            bgScroll -= (d > 0 ? 1 : -1);
            // Clamped to 0 … size − visible rows. For example, 10 files with 3 rows allows at most
            // 7.
            int max = Math.max(0, bgFiles.size() - bgVisRows());
            if (bgScroll < 0) bgScroll = 0;
            if (bgScroll > max) bgScroll = max;
        }
    }

    @Override
    protected void func_73869_a(char c, int key) throws IOException {
        for (int i = 0; i < 8; i++) {
            if (fields[i] != null && fields[i].func_146206_l()) {
                fields[i].func_146201_a(c, key);
                String t = fields[i].func_146179_b().trim();
                // Once the text is exactly 8 hex digits, the colour is committed and saved while
                // typing, with no need to press Apply.
                if (t.length() == 8 && t.matches("[0-9a-fA-F]{8}")) { setColor(i, t); saveReload(); }
                // Escape also goes on to the base handler. Other keys stay with the
                // focused field.
                if (key != Keyboard.KEY_ESCAPE) return;
            }
        }
        // The path fields only collect text here. Their values reach the config on Apply.
        if (musicField != null && musicField.func_146206_l()) { musicField.func_146201_a(c, key); if (key != Keyboard.KEY_ESCAPE) return; }
        if (bgField != null && bgField.func_146206_l()) { bgField.func_146201_a(c, key); if (key != Keyboard.KEY_ESCAPE) return; }
        super.func_73869_a(c, key);
    }

    @Override
    public void func_73876_c() {
        // Forwards the update tick to every text field.
        for (GuiTextField f : fields) if (f != null) f.func_146178_a();
        if (musicField != null) musicField.func_146178_a();
        if (bgField != null) bgField.func_146178_a();
    }

    private boolean inRect(int mx, int my, int x, int y, int w, int h) {
        // Half-open rectangle: the left and top edges are inside, the right and bottom edges are
        // outside.
        return mx >= x && my >= y && mx < x + w && my < y + h;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        title("MCMENU Customization");
        MenuConfig c = MenuConfig.get();

        field_146289_q.func_175063_a("\u00a77Controls", c1x, panelY + 26, Theme.HEADER);
        field_146289_q.func_175063_a("\u00a77Theme Colors", c2x, panelY + 26, Theme.HEADER);
        field_146289_q.func_175063_a("\u00a77Backgrounds", c3x, panelY + 26, Theme.HEADER);

        // Col 1 dynamic values
        int rowsY = fieldTop + 72;
        // Centred over the bw-wide column between the -/+ buttons, which sit at y = fieldTop + 72.
        this.func_73732_a(field_146289_q, "\u00a77Rainbow Speed: \u00a7f" + String.format("%.1fx", c.rainbowSpeed), c1x + (third - 20) / 2, rowsY + 4, 0xFFFFFF);
        this.func_73732_a(field_146289_q, "\u00a77BG Dim: \u00a7f" + c.bgDim + "%", c1x + (third - 20) / 2, rowsY + 28, 0xFFFFFF);

        // color rows + swatches
        for (int i = 0; i < 8; i++) {
            int ry = fieldTop + i * rowH;
            field_146289_q.func_78276_b("\u00a77" + COLOR_LABELS[i], c2x, ry + 2, 0xAAAAAA);
            if (fields[i] != null) fields[i].func_146194_f();
            int swx = c2x + third - 34, swy = ry - 1;
            // The swatch shows the field's current text, so it updates as the user types. The
            // alpha is forced to opaque and unparsable text shows black.
            Gui.func_73734_a(swx, swy, swx + 12, swy + 12, 0xFF000000 | (hex(fields[i] != null ? fields[i].func_146179_b() : getColor(i)) & 0xFFFFFF));
            boolean hov = inRect(mouseX, mouseY, swx, swy, 12, 12);
            Theme.outline(swx, swy, 12, 12, hov ? Theme.getAccent() : Theme.OUTLINE);
        }
        // presets
        int py = presetY();
        field_146289_q.func_78276_b("\u00a77Presets:", c2x, py, 0xAAAAAA);
        for (int i = 0; i < PRESETS.length; i++) {
            int psx = c2x + i * 20;
            Gui.func_73734_a(psx, py + 10, psx + 16, py + 26, 0xFF000000 | (hex(PRESETS[i][1]) & 0xFFFFFF));
            boolean hov = inRect(mouseX, mouseY, psx, py + 10, 16, 16);
            Theme.outline(psx, py + 10, 16, 16, hov ? Theme.getAccent() : Theme.OUTLINE);
        }

        // paths
        field_146289_q.func_78276_b("\u00a77Music Folder (paste path):", c3x, fieldTop, 0xAAAAAA);
        musicField.func_146194_f();
        field_146289_q.func_78276_b("\u00a77BG Folder (paste path):", c3x, fieldTop + 32, 0xAAAAAA);
        bgField.func_146194_f();

        // BG picker
        Theme.panel(c3x - 2, bgTop - 2, third - 12, bgBottom - bgTop + 4);
        if (bgFiles.isEmpty()) field_146289_q.func_78276_b("\u00a78(no images found)", c3x, bgTop + 4, 0x888888);
        int ly = bgTop;
        for (int i = bgScroll; i < bgFiles.size() && ly + 16 <= bgBottom; i++, ly += 16) {
            String name = bgFiles.get(i);
            boolean cur = name.equals(c.bgImagePath);
            boolean hov = inRect(mouseX, mouseY, c3x, ly, third - 20, 15);
            Theme.gradient(c3x, ly, c3x + third - 20, ly + 15, hov ? Theme.BTN_TOP_H : Theme.BTN_TOP, hov ? Theme.BTN_BOTTOM_H : Theme.BTN_BOTTOM);
            Theme.outline(c3x, ly, third - 20, 15, cur ? Theme.getAccent() : Theme.OUTLINE);
            // Names longer than 20 characters are cut to 19 plus "..". For example, a 25-character
            // name becomes 21 characters.
            String nm = name.length() > 20 ? name.substring(0, 19) + ".." : name;
            field_146289_q.func_78276_b((cur ? "\u00a7a" : "\u00a7f") + nm, c3x + 4, ly + 4, 0xFFFFFF);
        }
        // The scrollbar appears only when there are more files than visible rows.
        if (bgFiles.size() > bgVisRows()) {
            int barX = c3x + third - 14;
            int max = bgFiles.size() - bgVisRows();
            Gui.func_73734_a(barX, bgTop, barX + 4, bgBottom, 0x55000000);
            // The thumb size matches the visible fraction, with a minimum of 12 px. For example, a
            // track of 60, 3 rows and 10 files gives max(12, 18) = 18.
            int th = Math.max(12, (bgBottom - bgTop) * bgVisRows() / bgFiles.size());
            // The thumb moves in proportion to bgScroll / max. At scroll 7 of 7 it sits at bgTop +
            // 42, flush with the bottom of the track.
            int ty = bgTop + (bgBottom - bgTop - th) * bgScroll / Math.max(1, max);
            Gui.func_73734_a(barX, ty, barX + 4, ty + th, Theme.getAccent());
        }

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

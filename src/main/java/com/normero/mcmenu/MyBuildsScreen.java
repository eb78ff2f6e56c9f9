/*
 * Lists schematic files from SchematicStore's folder and starts a SchematicPaste of the clicked
 * one, with a text field and buttons to change that folder, toggle skipping air and cancel a
 * paste. The folder and the skip-air choice live in MenuConfig and are saved on every change;
 * Apply writes the trimmed field text as the folder before re-listing. The paste runs apart from
 * this screen: its busy flag, progress and status are polled each frame to enable Cancel and draw
 * the bar and message. The last loaded schematic stays in a field so its size, block count and
 * missing count show above the list.
 */
package com.normero.mcmenu;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * My Builds: lists the .schem / .schematic files in the build folder. A click
 * loads one and pastes it around the player (single player), with the progress,
 * a Cancel button and the paste status shown.
 */
public class MyBuildsScreen extends MenuBase {

    private GuiTextField folderField;
    private ModButton skipBtn, cancelBtn;
    private List<File> files;
    private int scroll = 0;
    /**
     * Row pitch: rows are drawn 14 pixels tall with a 2-pixel gap that is not clickable.
     */
    private final int rowH = 16;
    private int listTop, listBottom, listLeft, listRight;
    private String status = "";

    /** the last schematic loaded from the list, and its block count worked out once */
    private Schematic loaded;
    private int loadedSolid;

    private static final int ID_APPLY = 1, ID_REFRESH = 2, ID_SKIP = 3, ID_CANCEL = 4;

    public MyBuildsScreen(GuiScreen parent) {
        super(parent);
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        addBack();
        listLeft = 16;
        listRight = field_146294_l - 16;

        // Field width leaves 118 pixels on the right for Apply and Refresh.
        folderField = new GuiTextField(0, field_146289_q, listLeft, 46, listRight - listLeft - 118, 16);
        folderField.func_146203_f(300);
        folderField.func_146180_a(SchematicStore.folder().getPath());
        field_146292_n.add(new ModButton(ID_APPLY, listRight - 114, 46, 52, 16, "Apply"));
        field_146292_n.add(new ModButton(ID_REFRESH, listRight - 58, 46, 58, 16, "Refresh"));

        skipBtn = new ModButton(ID_SKIP, listLeft, 66, 110, 16, skipLabel());
        cancelBtn = new ModButton(ID_CANCEL, listLeft + 114, 66, 60, 16, "Cancel");
        // Enabled only while a paste runs; the draw method re-evaluates this every frame.
        cancelBtn.field_146124_l = SchematicPaste.busy();
        field_146292_n.add(skipBtn);
        field_146292_n.add(cancelBtn);

        listTop = 100;
        listBottom = field_146295_m - 52;
        files = SchematicStore.list();
        // A re-layout can change how many rows fit, so the kept scroll is clamped.
        clampScroll();
    }

    private static String skipLabel() {
        return "Skip air: " + (MenuConfig.get().buildSkipAir ? "\u00a7aON" : "\u00a7cOFF");
    }

    private int visRows() {
        // A 160-pixel list area gives 10 rows; never below one.
        return Math.max(1, (listBottom - listTop) / rowH);
    }

    private int maxScroll() {
        return Math.max(0, files.size() - visRows());
    }

    private void clampScroll() {
        // maxScroll is never negative, so after both checks scroll is a valid first row, 0 for an
        // empty list.
        if (scroll > maxScroll()) scroll = maxScroll();
        if (scroll < 0) scroll = 0;
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        MenuConfig c = MenuConfig.get();
        switch (button.field_146127_k) {
            case ID_APPLY:
                c.buildFolder = folderField.func_146179_b().trim();
                // Saved before the store is refreshed and re-listed.
                c.save();
                SchematicStore.refresh();
                files = SchematicStore.list();
                // A new folder starts at the top, while Refresh keeps the position if it still
                // fits.
                scroll = 0;
                status = "\u00a7aFound " + files.size() + " builds.";
                break;
            case ID_REFRESH:
                SchematicStore.refresh();
                files = SchematicStore.list();
                clampScroll();
                status = "\u00a7aFound " + files.size() + " builds.";
                break;
            case ID_SKIP:
                // Affects only pastes started afterwards; start receives the flag's value at the
                // time of the click.
                c.buildSkipAir = !c.buildSkipAir;
                c.save();
                skipBtn.field_146126_j = skipLabel();
                break;
            case ID_CANCEL:
                SchematicPaste.cancel();
                break;
            default:
                super.func_146284_a(button);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // The field sees every click, so clicking elsewhere can take its focus away.
        folderField.func_146192_a(mouseX, mouseY, mouseButton);
        if (mouseButton != 0 || mouseY < listTop || mouseY > listBottom) return;
        for (int i = 0; i < visRows(); i++) {
            int idx = scroll + i;
            if (idx >= files.size()) break;
            int ry = listTop + i * rowH;
            if (mouseX >= listLeft && mouseX <= listRight && mouseY >= ry && mouseY < ry + rowH - 2) {
                Schematic s = SchematicStore.get(files.get(idx));
                // Null means loading failed; the reason is read from lastError.
                if (s == null) {
                    status = "\u00a7c" + SchematicStore.lastError;
                    return;
                }
                loaded = s;
                loadedSolid = s.solidCount();
                status = "";
                // The paste starts at once with the current skip-air setting, with no confirmation
                // step.
                SchematicPaste.start(s, MenuConfig.get().buildSkipAir);
                return;
            }
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int d = Mouse.getEventDWheel();
        if (d != 0) {
            scroll -= (d > 0 ? 1 : -1);
            clampScroll();
        }
    }

    @Override
    protected void func_73869_a(char ch, int code) throws IOException {
        if (folderField.func_146206_l()) {
            folderField.func_146201_a(ch, code);
            // the focused field consumes every key except Escape
            if (code != Keyboard.KEY_ESCAPE) return;
        }
        // Reached when the field is unfocused, or for Escape, so the parent still gets it.
        super.func_73869_a(ch, code);
    }

    @Override
    public void func_73876_c() {
        // The null check covers a tick that arrives before the first layout.
        if (folderField != null) folderField.func_146178_a();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        title("\u00a7eMy Builds (.schem)");
        folderField.func_146194_f();

        boolean busy = SchematicPaste.busy();
        cancelBtn.field_146124_l = busy;
        if (busy) {
            // progress bar to the right of Cancel
            int bx = listLeft + 180;
            // Progress is a fraction: 0.375 becomes 37, and the bar fills 37 percent of the width
            // from bx to listRight.
            int pct = (int) (SchematicPaste.progress() * 100);
            Gui.func_73734_a(bx, 68, listRight, 80, 0x55000000);
            Gui.func_73734_a(bx, 68, bx + (listRight - bx) * pct / 100, 80, Theme.getAccent());
            func_73732_a(field_146289_q, "\u00a7fPasting " + pct + "%", (bx + listRight) / 2, 70, 0xFFFFFF);
        }

        if (loaded != null) {
            func_73731_b(field_146289_q, "\u00a7f" + loaded.name + "  \u00a77size \u00a7f" + loaded.width + "x"
                    + loaded.height + "x" + loaded.length + "  \u00a77blocks \u00a7f" + loadedSolid
                    + "  \u00a77missing " + (loaded.missing > 0 ? "\u00a7c" : "\u00a7f") + loaded.missing,
                    listLeft, 87, 0xFFFFFF);
        } else {
            func_73731_b(field_146289_q, "\u00a77Click a build to paste it around you.", listLeft, 87, 0xFFFFFF);
        }

        Theme.panel(listLeft - 2, listTop - 2, listRight - listLeft + 4, listBottom - listTop + 4);
        if (files.isEmpty()) {
            func_73732_a(field_146289_q, "\u00a77No .schem / .schematic files in this folder.",
                    field_146294_l / 2, listTop + 6, 0xFFFFFF);
        } else {
            Theme.beginClip(listLeft, listTop, listRight - listLeft, listBottom - listTop);
            for (int i = 0; i < visRows(); i++) {
                int idx = scroll + i;
                if (idx >= files.size()) break;
                int ry = listTop + i * rowH;
                boolean hov = mouseX >= listLeft && mouseX <= listRight && mouseY >= ry && mouseY < ry + rowH - 2;
                Theme.gradient(listLeft, ry, listRight, ry + rowH - 2,
                        hov ? Theme.BTN_TOP_H : Theme.BTN_TOP, hov ? Theme.BTN_BOTTOM_H : Theme.BTN_BOTTOM);
                // Only hover changes the outline; no row marks the loaded build.
                Theme.outline(listLeft, ry, listRight - listLeft, rowH - 2, hov ? Theme.getAccent() : Theme.OUTLINE);
                field_146289_q.func_78276_b("\u00a7f" + SchematicStore.pretty(files.get(idx)),
                        listLeft + 6, ry + (rowH - 2 - 8) / 2, 0xFFFFFF);
            }
            Theme.endClip();
        }

        // This screen's message sits one line above the paste's status, so both can show.
        if (!status.isEmpty()) func_73732_a(field_146289_q, status, field_146294_l / 2, field_146295_m - 46, 0xFFFFFF);
        if (!SchematicPaste.status.isEmpty()) {
            func_73732_a(field_146289_q, SchematicPaste.status, field_146294_l / 2, field_146295_m - 34, 0xFFFFFF);
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

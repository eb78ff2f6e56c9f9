/*
 * Manages the shared ClientState.waypoints list. Add appends a Waypoint at the player's BlockPos
 * and Dimensions.currentDim(). A left click on a row warps there through Dimensions, and the row's
 * X box deletes it. Rows are a fixed 18 pixels high, clipped between listTop and listBottom.
 * scroll is the index of the first visible row, and visRows() and maxScroll() recompute from the
 * current list size, so every add or delete re-clamps scroll. Clicks and rendering test rows with
 * the same geometry.
 */
package com.normero.mcmenu;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.util.math.BlockPos;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Saved waypoints: add one where you stand, click a row to teleport there
 * (any dimension, single-player only), X to delete. Kept in memory in
 * ClientState.
 */
public class WaypointScreen extends MenuBase {

    private GuiTextField nameField;
    /**
     * This field holds the same list object as ClientState.waypoints, so adds and deletes here
     * change that list directly.
     */
    private final List<Waypoint> wps = ClientState.waypoints;
    private int scroll = 0;
    /**
     * Each row leaves a 2-pixel gap below it, so only ry to ry + 15 reacts to the mouse.
     */
    private final int rowH = 18;
    /**
     * These are set in func_73866_w_. Until then they are all 0, and visRows() falls back to 1.
     */
    private int listTop, listBottom, listLeft, listRight;
    private String status = "";

    private static final int ID_ADD = 1, ID_BACK2 = 2;

    public WaypointScreen(GuiScreen parent) { super(parent); }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        nameField = new GuiTextField(0, field_146289_q, field_146294_l / 2 - 170, 60, 210, 18);
        nameField.func_146203_f(20);
        nameField.func_146195_b(true);
        field_146292_n.add(new ModButton(ID_ADD, field_146294_l / 2 + 46, 60, 124, 18, "Add Here"));

        listLeft = field_146294_l / 2 - 170;
        listRight = field_146294_l / 2 + 170;
        listTop = 86;
        listBottom = field_146295_m - 30;

        field_146292_n.add(new ModButton(ID_BACK2, field_146294_l / 2 - 55, field_146295_m - 22, 110, 18, "\u00A77< Back"));
    }

    /**
     * Example: listTop 86 and listBottom 210 give 124 / 18 = 6 whole rows. A partial row is
     * dropped, and the result is never below 1.
     */
    private int visRows() { return Math.max(1, (listBottom - listTop) / rowH); }

    /**
     * Example: 10 waypoints with 6 visible rows give a max scroll of 4. A list that fits gives 0.
     */
    private int maxScroll() { return Math.max(0, wps.size() - visRows()); }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == ID_BACK2) { field_146297_k.func_147108_a(parent); return; }
        if (button.field_146127_k == ID_ADD) {
            // Without a player there is no position to save, so nothing is added.
            if (field_146297_k.field_71439_g == null) { status = "\u00A7cJoin a world first."; return; }
            String n = nameField.func_146179_b().trim();
            // Names need not be unique. After deletions, the numbered default can repeat a name
            // already in the list.
            if (n.isEmpty()) n = "Waypoint " + (wps.size() + 1);
            BlockPos pos = field_146297_k.field_71439_g.func_180425_c();
            wps.add(new Waypoint(n, pos, Dimensions.currentDim()));
            nameField.func_146180_a("");
            // Scrolls to the end so the newly appended row is visible.
            scroll = maxScroll();
            status = "\u00A7aAdded '" + n + "'.";
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        nameField.func_146192_a(mouseX, mouseY, mouseButton);
        // Other mouse buttons still reach the text field above but never select or delete rows.
        if (mouseButton != 0) return;

        for (int i = 0; i < visRows(); i++) {
            int idx = scroll + i;
            if (idx >= wps.size()) break;
            int ry = listTop + i * rowH;
            if (mouseY < ry || mouseY >= ry + rowH - 2) continue;
            Waypoint wp = wps.get(idx);

            // The X box lies inside the row's x range, so it must be tested before the row body.
            // Otherwise a delete click would warp instead.
            if (mouseX >= listRight - 20 && mouseX <= listRight - 2) {
                wps.remove(idx);
                status = "\u00A77Deleted '" + wp.name + "'.";
                // A deletion can shrink maxScroll below the current scroll, for example from 4 to
                // 3, leaving a blank last row unless clamped.
                if (scroll > maxScroll()) scroll = maxScroll();
                return;
            }
            if (mouseX >= listLeft && mouseX <= listRight) {
                if (!Dimensions.canWarp()) {
                    status = "\u00A7cTeleport only works in single-player.";
                    return;
                }
                int x = wp.pos.func_177958_n(), y = wp.pos.func_177956_o(), z = wp.pos.func_177952_p();
                CheatBypass.enable();
                // In the same dimension, the stored integer coordinates go to warpAt. Otherwise
                // warp receives block-centred doubles, so x 10 becomes 10.5.
                if (wp.dim == Dimensions.currentDim()) Dimensions.warpAt(x, y, z);
                else Dimensions.warp(wp.dim, x + 0.5, (double) y, z + 0.5);
                status = "\u00A7aTeleporting to '" + wp.name + "'...";
                return;
            }
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int d = Mouse.getEventDWheel();
        if (d != 0) {
            // Every wheel event moves exactly one row, whatever the size of d. A positive d lowers
            // scroll, and the result is clamped to 0..maxScroll().
            scroll -= (d > 0 ? 1 : -1);
            if (scroll < 0) scroll = 0;
            if (scroll > maxScroll()) scroll = maxScroll();
        }
    }

    @Override
    protected void func_73869_a(char ch, int code) throws IOException {
        if (nameField.func_146206_l()) {
            nameField.func_146201_a(ch, code);
            // the focused field consumes every key except Escape
            if (code != Keyboard.KEY_ESCAPE) return;
        }
        super.func_73869_a(ch, code);
    }

    @Override
    public void func_73876_c() {
        // nameField stays null until func_73866_w_ runs, hence the guard.
        if (nameField != null) nameField.func_146178_a();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        title("\u00A7eWaypoints");
        func_73731_b(field_146289_q, "\u00A77Waypoint name:", listLeft, 50, 0xAAAAAA);
        nameField.func_146194_f();

        Theme.panel(listLeft - 2, listTop - 2, listRight - listLeft + 4, listBottom - listTop + 4);
        if (wps.isEmpty()) {
            func_73732_a(field_146289_q, "\u00A77No waypoints yet. Add Here, or click on the World Map.",
                    field_146294_l / 2, listTop + 10, 0xFFFFFF);
        } else {
            // cur decides which colour prefix each row's dimension name gets: one for the current
            // dimension, another for the rest.
            int cur = Dimensions.currentDim();
            Theme.beginClip(listLeft, listTop, listRight - listLeft, listBottom - listTop);
            for (int i = 0; i < visRows(); i++) {
                int idx = scroll + i;
                if (idx >= wps.size()) break;
                int ry = listTop + i * rowH;
                Waypoint wp = wps.get(idx);
                // The same band as the click test, so the highlighted row is the one a click acts
                // on.
                boolean hov = mouseX >= listLeft && mouseX <= listRight && mouseY >= ry && mouseY < ry + rowH - 2;
                Theme.gradient(listLeft, ry, listRight, ry + rowH - 2,
                        hov ? Theme.BTN_TOP_H : Theme.BTN_TOP, hov ? Theme.BTN_BOTTOM_H : Theme.BTN_BOTTOM);
                Theme.outline(listLeft, ry, listRight - listLeft, rowH - 2,
                        hov ? Theme.getAccent() : Theme.OUTLINE);
                field_146289_q.func_78276_b("\u00A7f" + wp.name, listLeft + 6, ry + 4, 0xFFFFFF);
                String info = "\u00A77" + wp.pos.func_177958_n() + " " + wp.pos.func_177956_o() + " " + wp.pos.func_177952_p()
                        + "  " + (wp.dim == cur ? "\u00A7a" : "\u00A7b") + Dimensions.name(wp.dim);
                // The info text ends 26 pixels left of listRight, clear of the X box that starts
                // at listRight - 20.
                field_146289_q.func_78276_b(info, listRight - 26 - field_146289_q.func_78256_a(info), ry + 4, 0xFFFFFF);

                boolean delHov = mouseX >= listRight - 20 && mouseX <= listRight - 2
                        && mouseY >= ry && mouseY < ry + rowH - 2;
                // The box brightens only when the pointer is over it, by switching the alpha byte.
                Gui.func_73734_a(listRight - 20, ry + 2, listRight - 2, ry + rowH - 4,
                        delHov ? 0xFFEF5350 : 0x66EF5350);
                func_73732_a(field_146289_q, "\u00A7fX", listRight - 11, ry + 4, 0xFFFFFF);
            }
            Theme.endClip();
        }

        if (!status.isEmpty()) func_73732_a(field_146289_q, status, field_146294_l / 2, field_146295_m - 40, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

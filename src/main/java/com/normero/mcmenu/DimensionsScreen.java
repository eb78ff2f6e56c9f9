/*
 * Shows the dimension ids from Dimensions.ids as a scrollable column of rows. A left click on a
 * row asks Dimensions.warpToDim to move the player there when canWarp reports an integrated
 * server; otherwise it only sets a status line. The click, wheel and draw code share the bounds
 * set in func_73866_w_ and map row i to dims[scroll + i] with the same hit test, so they must stay
 * in step.
 */
package com.normero.mcmenu;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Mouse;

/**
 * Pick a dimension to travel to. Warping only works in single-player (the
 * integrated server lets us move the player entity between worlds); elsewhere
 * the screen just reports that.
 */
public class DimensionsScreen extends MenuBase {

    /**
     * Filled on init and again by Refresh.
     */
    private Integer[] dims;
    private int scroll = 0;
    /**
     * List rectangle: 340 px wide and centred, from y 70 to 30 px above the bottom.
     */
    private int listTop, listBottom, listLeft, listRight;
    /**
     * Each slot is 18 px, but a row is drawn and hit-tested only 16 px tall, leaving a 2 px gap.
     */
    private final int rowH = 18;
    private String status = "";

    private static final int ID_BACK2 = 1;
    private static final int ID_REFRESH = 2;

    public DimensionsScreen(GuiScreen parent) { super(parent); }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        dims = Dimensions.ids();
        listLeft = field_146294_l / 2 - 170;
        listRight = field_146294_l / 2 + 170;
        listTop = 70;
        listBottom = field_146295_m - 30;

        field_146292_n.add(new ModButton(ID_REFRESH, field_146294_l / 2 + 96, 46, 74, 18, "Refresh"));
        field_146292_n.add(new ModButton(ID_BACK2, field_146294_l / 2 - 55, field_146295_m - 22, 110, 18, "\u00a77< Back"));
    }

    /**
     * Never below 1. With a height of 250: the bottom is 220, and (220 - 70) / 18 = 8 rows.
     */
    private int visRows() { return Math.max(1, (listBottom - listTop) / rowH); }
    /**
     * Largest scroll at which the last page is still filled. With 3 dims and 8 rows it is 0, so no
     * scrolling.
     */
    private int maxScroll() { return Math.max(0, dims.length - visRows()); }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == ID_BACK2) { field_146297_k.func_147108_a(parent); return; }
        if (button.field_146127_k == ID_REFRESH) { dims = Dimensions.ids(); return; }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // super runs first so buttons still respond. After that, only left clicks inside the
        // list's vertical band are checked.
        if (mouseButton != 0 || mouseY < listTop || mouseY > listBottom) return;
        for (int i = 0; i < visRows(); i++) {
            int idx = scroll + i;
            if (idx >= dims.length) break;
            int ry = listTop + i * rowH;
            // Same bounds as the hover test in the draw code, so a click in a row's bottom 2 px
            // gap misses.
            if (mouseX >= listLeft && mouseX <= listRight && mouseY >= ry && mouseY < ry + rowH - 2) {
                int dim = dims[idx];
                // warp returns quietly when there is no integrated server, so this check exists to
                // give the user a reason.
                if (!Dimensions.canWarp()) {
                    status = "\u00a7cDimension warp only works in single-player.";
                    return;
                }
                CheatBypass.enable();
                Dimensions.warpToDim(dim);
                // warpToDim only schedules the move on the server thread, so the message says the
                // warp is in progress, not done.
                status = "\u00a7aWarping to " + Dimensions.name(dim) + "...";
                return;
            }
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int delta = Mouse.getEventDWheel();
        if (delta != 0) {
            // Each wheel event moves one row whatever its size. A positive delta scrolls toward
            // the top, and the result is then clamped to 0..maxScroll.
            scroll -= (delta > 0) ? 1 : -1;
            if (scroll < 0) scroll = 0;
            if (scroll > maxScroll()) scroll = maxScroll();
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        title("\u00a7eDimensions / Portals");
        func_73732_a(field_146289_q, "\u00a77Current: \u00a7f" + Dimensions.name(Dimensions.currentDim()), field_146294_l / 2, panelY + 26, 0xFFFFFF);

        Theme.panel(listLeft - 2, listTop - 2, listRight - listLeft + 4, listBottom - listTop + 4);
        Theme.beginClip(listLeft, listTop, listRight - listLeft, listBottom - listTop);
        for (int i = 0; i < visRows(); i++) {
            int idx = scroll + i;
            if (idx >= dims.length) break;
            int ry = listTop + i * rowH;
            int dim = dims[idx];
            // The current dimension is re-read for every row each frame, so the highlight follows
            // the player after a warp lands.
            boolean cur = dim == Dimensions.currentDim();
            boolean hov = mouseX >= listLeft && mouseX <= listRight && mouseY >= ry && mouseY < ry + rowH - 2;
            Theme.gradient(listLeft, ry, listRight, ry + rowH - 2,
                    hov ? Theme.BTN_TOP_H : Theme.BTN_TOP, hov ? Theme.BTN_BOTTOM_H : Theme.BTN_BOTTOM);
            Theme.outline(listLeft, ry, listRight - listLeft, rowH - 2, cur ? Theme.getAccent() : Theme.OUTLINE);
            // Text offset is (18 - 2 - 8) / 2 = 4 px, which centres the 8 px font in the 16 px
            // row.
            field_146289_q.func_78276_b((cur ? "\u00a7a" : "\u00a7f") + Dimensions.name(dim) + "  \u00a77(id " + dim + ")",
                    listLeft + 6, ry + (rowH - 2 - 8) / 2, 0xFFFFFF);
            if (cur) func_73731_b(field_146289_q, "\u00a77here", listRight - 34, ry + (rowH - 2 - 8) / 2, 0x88FF88);
        }
        Theme.endClip();

        // The status stays until a later click replaces it.
        if (!status.isEmpty()) func_73732_a(field_146289_q, status, field_146294_l / 2, field_146295_m - 40, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

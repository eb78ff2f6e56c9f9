/*
 * Draws a grid of cells centred on the player, each filled with the MapCache colour of one block
 * column, and turns clicks on a cell into a world position. The layout method fixes the map
 * rectangle and cell counts from the screen size. worldX, worldZ, the cell loop and the waypoint
 * markers all share one mapping: offset from the player in cells, times the current blocks per
 * cell. The layer button picks both which MapCache layer is drawn and which teleport call a right
 * click uses, and status keeps the last action's message until another click replaces it.
 */
package com.normero.mcmenu;

import java.io.IOException;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;

import org.lwjgl.input.Mouse;

/**
 * Top-down map of the explored world around the player, read from MapCache
 * (surface or cave layer). The wheel zooms, a left click sets a waypoint,
 * a right click teleports there in single-player.
 */
public class MapScreen extends MenuBase {

    /** Each map cell is CELL x CELL GUI pixels and shows one sampled column every {@code scale} blocks. */
    private static final int CELL = 3;
    /**
     * Blocks per cell for each zoom step; zoom indexes into this array, so it must stay between 0
     * and length - 1.
     */
    private static final int[] ZOOMS = {1, 2, 4, 8, 16};

    private String layer = MapCache.SURFACE;
    /**
     * Starts at index 1, so a fresh screen shows 2 blocks per cell.
     */
    private int zoom = 1;
    private String status = "";
    /**
     * Map origin in GUI pixels and the number of whole cells that fit; set by the layout method
     * and read by every coordinate conversion.
     */
    private int mapL, mapT, cols, rows;

    private static final int ID_LAYER = 1;

    public MapScreen(GuiScreen parent) { super(parent); }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        addBack();
        mapL = 14;
        mapT = 48;
        // Leaves 140 pixels on the right for the side panel; e.g. width 427 gives (427 - 140 - 14)
        // / 3 = 91 columns, with the leftover pixel dropped by integer division.
        cols = (field_146294_l - 140 - mapL) / CELL;
        rows = (field_146295_m - 40 - mapT) / CELL;
        int sx = field_146294_l - 132;
        field_146292_n.add(new ModButton(ID_LAYER, sx, mapT, 116, 18, layerLabel()));
    }

    private String layerLabel() {
        return MapCache.SURFACE.equals(layer) ? "Layer: \u00a7aSurface" : "Layer: \u00a76Caves";
    }

    private int scale() { return ZOOMS[zoom]; }

    /**
     * Right and bottom edges are exclusive, so only whole cells count and worldX never sees a
     * partial cell.
     */
    private boolean onMap(int mx, int my) {
        return mx >= mapL && mx < mapL + cols * CELL && my >= mapT && my < mapT + rows * CELL;
    }

    /** World x of the column under screen x (the player's column sits in the middle cell). */
    private int worldX(int mx) {
        // With cols = 91 the middle index is 45, so a cursor in cell 48 at 4 blocks per cell gives
        // px() + 3 * 4 = px() + 12.
        return px() + ((mx - mapL) / CELL - cols / 2) * scale();
    }

    private int worldZ(int my) {
        return pz() + ((my - mapT) / CELL - rows / 2) * scale();
    }

    private int px() { return MathHelper.func_76128_c(field_146297_k.field_71439_g.field_70165_t); }
    private int py() { return MathHelper.func_76128_c(field_146297_k.field_71439_g.field_70163_u); }
    private int pz() { return MathHelper.func_76128_c(field_146297_k.field_71439_g.field_70161_v); }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        super.func_146284_a(button);
        if (button.field_146127_k == ID_LAYER) {
            // Relabels the same button in place instead of rebuilding the layout.
            layer = MapCache.SURFACE.equals(layer) ? MapCache.CAVE : MapCache.SURFACE;
            button.field_146126_j = layerLabel();
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // A click with no player, or outside the map, does nothing beyond what the parent did.
        if (field_146297_k.field_71439_g == null || !onMap(mouseX, mouseY)) return;
        int wx = worldX(mouseX), wz = worldZ(mouseY);
        if (mouseButton == 1) {
            if (!Dimensions.canWarp()) {
                status = "\u00a7cTeleport only works in single-player.";
                return;
            }
            // The surface layer passes only x and z; the cave layer keeps the player's current
            // height.
            if (MapCache.SURFACE.equals(layer)) Dimensions.warpSurface(wx, wz);
            else Dimensions.warpAt(wx, py(), wz);
            status = "\u00a7aTeleporting to " + wx + ", " + wz + "...";
        } else if (mouseButton == 0) {
            String name = "WP " + (ClientState.waypoints.size() + 1);
            // The waypoint takes the player's current y rather than the clicked column's height,
            // and stores the dimension so only the matching map draws it.
            ClientState.waypoints.add(new Waypoint(name, new BlockPos(wx, py(), wz), Dimensions.currentDim()));
            status = "\u00a7aAdded " + name + " at " + wx + ", " + py() + ", " + wz + ".";
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int d = Mouse.getEventDWheel();
        if (d != 0) {
            // Wheel up zooms in (fewer blocks per cell).
            zoom += d > 0 ? -1 : 1;
            // One wheel event moves one step whatever its size; the clamps keep scale() inside
            // ZOOMS.
            if (zoom < 0) zoom = 0;
            if (zoom > ZOOMS.length - 1) zoom = ZOOMS.length - 1;
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        title("\u00a7eWorld Map");
        int w = cols * CELL, h = rows * CELL;
        Theme.panel(mapL - 2, mapT - 2, w + 4, h + 4);
        Gui.func_73734_a(mapL, mapT, mapL + w, mapT + h, 0xFF07090E);
        // Without a player only the empty frame and the parent's widgets are drawn.
        if (field_146297_k.field_71439_g == null) { super.func_73863_a(mouseX, mouseY, partialTicks); return; }

        int dim = Dimensions.currentDim();
        int x0 = px(), z0 = pz(), s = scale();
        int c0 = cols / 2, r0 = rows / 2;
        Theme.beginClip(mapL, mapT, w, h);
        for (int j = 0; j < rows; j++) {
            for (int i = 0; i < cols; i++) {
                // Samples one column every s blocks, the same mapping worldX and worldZ use for
                // clicks.
                int c = MapCache.colorAt(layer, dim, x0 + (i - c0) * s, z0 + (j - r0) * s);
                if (c == 0) continue; // unexplored stays blank
                int x = mapL + i * CELL, y = mapT + j * CELL;
                Gui.func_73734_a(x, y, x + CELL, y + CELL, c);
            }
        }
        for (Waypoint wp : ClientState.waypoints) {
            if (wp.dim != dim) continue;
            // floorDiv inverts the mapping for negative offsets too: a waypoint 5 blocks west at 4
            // blocks per cell lands in cell c0 - 2, where plain division would give c0 - 1.
            int i = Math.floorDiv(wp.pos.func_177958_n() - x0, s) + c0;
            int j = Math.floorDiv(wp.pos.func_177952_p() - z0, s) + r0;
            // Markers outside the grid are skipped along with their labels.
            if (i < 0 || i >= cols || j < 0 || j >= rows) continue;
            int x = mapL + i * CELL, y = mapT + j * CELL;
            Gui.func_73734_a(x - 1, y - 1, x + CELL + 1, y + CELL + 1, 0xFF000000);
            Gui.func_73734_a(x, y, x + CELL, y + CELL, 0xFFFFD34D);
            func_73731_b(field_146289_q, wp.name, x + CELL + 2, y - 3, 0xFFD34D);
        }
        // The player sits in the middle cell.
        int x = mapL + c0 * CELL, y = mapT + r0 * CELL;
        // Drawn after the waypoints, so the player's white ring and accent square cover any marker
        // in the middle cell.
        Gui.func_73734_a(x - 2, y - 2, x + CELL + 2, y + CELL + 2, 0xFFFFFFFF);
        Gui.func_73734_a(x - 1, y - 1, x + CELL + 1, y + CELL + 1, Theme.getAccent());
        Theme.endClip();

        int sx = field_146294_l - 132, ty = mapT + 48;
        func_73731_b(field_146289_q, "\u00a77Zoom: \u00a7f" + s + (s == 1 ? " block" : " blocks"), sx, ty, 0xFFFFFF);
        func_73731_b(field_146289_q, "\u00a77You: \u00a7f" + x0 + " " + py() + " " + z0, sx, ty + 12, 0xFFFFFF);
        if (onMap(mouseX, mouseY)) {
            func_73731_b(field_146289_q, "\u00a77Cursor: \u00a7f" + worldX(mouseX) + ", " + worldZ(mouseY), sx, ty + 24, 0xFFFFFF);
        }
        func_73731_b(field_146289_q, "\u00a78Wheel: zoom", sx, ty + 44, 0xFFFFFF);
        func_73731_b(field_146289_q, "\u00a78L-click: waypoint", sx, ty + 56, 0xFFFFFF);
        func_73731_b(field_146289_q, "\u00a78R-click: teleport", sx, ty + 68, 0xFFFFFF);

        if (!status.isEmpty()) func_73732_a(field_146289_q, status, field_146294_l / 2, field_146295_m - 34, 0xFFFFFF);
        // The parent draws last, so its buttons sit above the map.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

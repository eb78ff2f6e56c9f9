/*
 * Base for list screens: subclasses supply the rows, heading and pick action, while this class
 * owns the search box, an optional value field, scrolling and row hit-testing. Rows are loaded
 * once into all; filter copies those matching the search into shown, and drawing and clicks work
 * only on shown. The layout method can run again, for example on resize, so it rebuilds both text
 * fields but carries over their text. Scroll returns to the top whenever the filter runs.
 */
package com.normero.mcmenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Shared searchable list: a search box that filters the {id, label} rows by
 * label or id, an optional value field (count, level...) and a wheel-scrolled
 * list where clicking a row calls {@link #onPick(String)}.
 */
public abstract class PickerScreen extends MenuBase {

    /** Every row as {id, label}; filled once by {@link #loadEntries()}. */
    protected final List<String[]> all = new ArrayList<String[]>();
    /**
     * Filtered view; holds the same arrays as all, in the same order.
     */
    private final List<String[]> shown = new ArrayList<String[]>();

    private GuiTextField search;
    private GuiTextField value;   // null when valueLabel() is null
    /**
     * Index into shown of the first visible row.
     */
    private int scroll = 0;
    private int listTop, listBottom, listLeft, listRight;
    /**
     * Row pitch: 16 drawn pixels plus a 2-pixel gap that is not clickable.
     */
    private final int rowH = 18;

    protected PickerScreen(GuiScreen parent) { super(parent); }

    protected abstract String heading();
    protected abstract void loadEntries();
    protected abstract void onPick(String id);

    /** Label of the value field; null means no value field. */
    protected String valueLabel() { return null; }
    /**
     * Starting text of the value field on first layout only.
     */
    protected String valueDefault() { return ""; }
    /** Text the search box starts with; null means empty. */
    protected String initialSearch() { return null; }

    /** The value field as a number, or {@code def} when it is absent, blank or not a number. */
    protected int valueInt(int def) {
        if (value == null) return def;
        String s = value.func_146179_b().trim();
        if (s.isEmpty()) return def;
        // " 12 " gives 12, while "abc" or a lone "-" gives def.
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return def; }
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        addBack();
        // Only the first layout loads; later layouts reuse all, so loadEntries never adds
        // duplicates.
        if (all.isEmpty()) loadEntries();

        listLeft = field_146294_l / 2 - 170;
        // A fixed 340-pixel list centred on the screen.
        listRight = field_146294_l / 2 + 170;
        listTop = 70;
        listBottom = field_146295_m - 28;

        // Re-layout (e.g. a resize) keeps what was typed.
        String q = search != null ? search.func_146179_b() : (initialSearch() == null ? "" : initialSearch());
        boolean hasValue = valueLabel() != null;
        // The search box narrows to 200 pixels when the value field needs the right side.
        search = new GuiTextField(0, field_146289_q, listLeft + 44, 48, hasValue ? 200 : 296, 16);
        search.func_146203_f(64);
        search.func_146180_a(q);
        // Focused from the start so typing filters without a click first.
        search.func_146195_b(true);

        if (hasValue) {
            String v = value != null ? value.func_146179_b() : valueDefault();
            value = new GuiTextField(1, field_146289_q, listRight - 50, 48, 50, 16);
            // At most 8 characters, so typed digits always fit an int.
            value.func_146203_f(8);
            value.func_146180_a(v);
        } else {
            value = null;
        }
        // Rebuilds shown for the new box, which also sends scroll back to 0.
        filter();
    }

    private void filter() {
        String q = search.func_146179_b().trim().toLowerCase();
        shown.clear();
        for (String[] row : all) {
            // Case-insensitive substring match on label or id; an empty query after trimming keeps
            // every row.
            if (q.isEmpty() || row[1].toLowerCase().contains(q) || row[0].toLowerCase().contains(q)) shown.add(row);
        }
        scroll = 0;
    }

    private int visRows() { return Math.max(1, (listBottom - listTop) / rowH); }
    private int maxScroll() { return Math.max(0, shown.size() - visRows()); }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // Both fields see the click so focus moves to the one clicked.
        search.func_146192_a(mouseX, mouseY, mouseButton);
        if (value != null) value.func_146192_a(mouseX, mouseY, mouseButton);
        if (mouseButton != 0 || mouseY < listTop || mouseY > listBottom) return;
        for (int i = 0; i < visRows(); i++) {
            int idx = scroll + i;
            if (idx >= shown.size()) break;
            int ry = listTop + i * rowH;
            if (mouseX >= listLeft && mouseX <= listRight && mouseY >= ry && mouseY < ry + rowH - 2) {
                // Passes the row's id, not its label.
                onPick(shown.get(idx)[0]);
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
            if (scroll < 0) scroll = 0;
            if (scroll > maxScroll()) scroll = maxScroll();
        }
    }

    @Override
    protected void func_73869_a(char ch, int code) throws IOException {
        // a focused field swallows every key except Escape
        if (search.func_146206_l()) {
            String before = search.func_146179_b();
            search.func_146201_a(ch, code);
            // Filters only when the text changed, so cursor keys do not reset scroll.
            if (!before.equals(search.func_146179_b())) filter();
            if (code != Keyboard.KEY_ESCAPE) return;
        }
        // Reached only when search lacks focus or the key was Escape.
        if (value != null && value.func_146206_l()) {
            value.func_146201_a(ch, code);
            if (code != Keyboard.KEY_ESCAPE) return;
        }
        // Escape reaches the parent even from a focused field.
        super.func_73869_a(ch, code);
    }

    @Override
    public void func_73876_c() {
        if (search != null) search.func_146178_a();
        if (value != null) value.func_146178_a();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        title(heading());
        func_73731_b(field_146289_q, "\u00a77Search:", listLeft, 52, 0xAAAAAA);
        search.func_146194_f();
        if (value != null) {
            String vl = "\u00a77" + valueLabel() + ":";
            // Right-aligns the label to end 4 pixels left of the value field at listRight - 50.
            func_73731_b(field_146289_q, vl, listRight - 54 - field_146289_q.func_78256_a(vl), 52, 0xAAAAAA);
            value.func_146194_f();
        }

        Theme.panel(listLeft - 2, listTop - 2, listRight - listLeft + 4, listBottom - listTop + 4);
        if (shown.isEmpty()) {
            func_73732_a(field_146289_q, "\u00a77No matches.", field_146294_l / 2, listTop + 10, 0xFFFFFF);
        } else {
            Theme.beginClip(listLeft, listTop, listRight - listLeft, listBottom - listTop);
            for (int i = 0; i < visRows(); i++) {
                int idx = scroll + i;
                if (idx >= shown.size()) break;
                int ry = listTop + i * rowH;
                boolean hov = mouseX >= listLeft && mouseX <= listRight && mouseY >= ry && mouseY < ry + rowH - 2;
                Theme.gradient(listLeft, ry, listRight, ry + rowH - 2,
                        hov ? Theme.BTN_TOP_H : Theme.BTN_TOP, hov ? Theme.BTN_BOTTOM_H : Theme.BTN_BOTTOM);
                Theme.outline(listLeft, ry, listRight - listLeft, rowH - 2, hov ? Theme.getAccent() : Theme.OUTLINE);
                // (18 - 2 - 8) / 2 = 4 pixels down centres 8-pixel text in the 16-pixel row.
                field_146289_q.func_78276_b("\u00a7f" + shown.get(idx)[1], listLeft + 6, ry + (rowH - 2 - 8) / 2, 0xFFFFFF);
            }
            Theme.endClip();
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

public class GuiTextField extends Gui {
    private final FontRenderer font;
    /** x, y, width, height */
    public int field_146209_f, field_146210_g, field_146218_h, field_146219_i;
    private String text = "";
    private int maxLength = 32, cursor, selectionEnd;
    private boolean focused;

    public GuiTextField(int id, FontRenderer font, int x, int y, int w, int h) {
        this.font = font; field_146209_f = x; field_146210_g = y; field_146218_h = w; field_146219_i = h;
    }

    /** getText */
    public String func_146179_b() { return text; }
    /** setText */
    public void func_146180_a(String s) {
        text = s.length() > maxLength ? s.substring(0, maxLength) : s;
        func_146202_e();
    }
    /** setMaxStringLength */
    public void func_146203_f(int n) {
        maxLength = n;
        if (text.length() > n) text = text.substring(0, n);
    }
    /** setFocused */
    public void func_146195_b(boolean f) { focused = f; }
    /** isFocused */
    public boolean func_146206_l() { return focused; }
    /** setCursorPositionEnd */
    public void func_146202_e() { cursor = selectionEnd = text.length(); }
    /** setSelectionPos */
    public void func_146199_i(int pos) { selectionEnd = Math.max(0, Math.min(pos, text.length())); }
    /** updateCursorCounter */
    public void func_146178_a() {}

    /** mouseClicked: takes focus when clicked inside, loses it outside */
    public boolean func_146192_a(int mouseX, int mouseY, int button) {
        boolean in = mouseX >= field_146209_f && mouseX < field_146209_f + field_146218_h && mouseY >= field_146210_g && mouseY < field_146210_g + field_146219_i;
        focused = in;
        // The game puts the cursor at the clicked character; here a left click puts it at the end
        // of the text.
        if (in && button == 0) func_146202_e();
        return in;
    }

    /** textboxKeyTyped: backspace (14), delete (211), or a printable character replacing the selection */
    public boolean func_146201_a(char c, int keyCode) {
        if (!focused) return false;
        int from = Math.min(cursor, selectionEnd), to = Math.max(cursor, selectionEnd);
        // The game also handles arrows, home, end and ctrl shortcuts; here those keys do nothing.
        if (keyCode == Keyboard.KEY_BACK || keyCode == 211) {
            if (from == to) {
                if (keyCode == Keyboard.KEY_BACK && from > 0) from--;
                else if (keyCode == 211 && to < text.length()) to++;
            }
            write(from, to, "");
            return true;
        }
        if (c == '\u00a7' || c < ' ' || c == 127) return false;
        if (text.length() - (to - from) < maxLength) write(from, to, String.valueOf(c));
        return true;
    }

    private void write(int from, int to, String s) {
        text = text.substring(0, from) + s + text.substring(to);
        cursor = selectionEnd = from + s.length();
    }

    /** drawTextBox: the text, inside the box */
    public void func_146194_f() {
        // Draws the whole text with no box, cursor, selection or scrolling, whatever the visible
        // or enabled state, unlike the game.
        font.func_175063_a(text, field_146209_f + 4, field_146210_g + (field_146219_i - 8) / 2, 0xE0E0E0);
    }
}

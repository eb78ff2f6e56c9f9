/*
 * Builds a search URL from the typed text and one SITES entry and passes it to java.awt.Desktop to
 * browse. When Desktop or its BROWSE action is unavailable, or browsing throws, the URL is put
 * into status instead. Site buttons take ids index + 1, and the click handler subtracts 1 to map
 * them back, so any other id is left to MenuBase alone.
 */
package com.normero.mcmenu;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;

/**
 * Web Tools: type a search, pick a site, and the search opens in your real
 * browser. Where no browser can be opened the URL is shown instead.
 */
public class WebToolsScreen extends MenuBase {

    /** {button label, search URL the encoded text is appended to}; button id = index + 1. */
    private static final String[][] SITES = {
        {"Minecraft Wiki", "https://minecraft.wiki/w/Special:Search?search="},
        {"CurseForge Mods", "https://www.curseforge.com/minecraft/search?class=mc-mods&search="},
        {"YouTube", "https://www.youtube.com/results?search_query="},
        {"Google", "https://www.google.com/search?q="},
    };

    private GuiTextField searchField;
    private String status = "";

    public WebToolsScreen(GuiScreen parent) { super(parent); }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        addBack();
        // The field is rebuilt on every init, so the typed text is copied over first. Otherwise a
        // re-init would clear the search.
        String q = searchField != null ? searchField.func_146179_b() : "";
        int x = field_146294_l / 2 - 150;
        searchField = new GuiTextField(0, field_146289_q, x, 62, 300, 18);
        searchField.func_146203_f(100);
        searchField.func_146180_a(q);
        searchField.func_146195_b(true);
        for (int i = 0; i < SITES.length; i++) {
            // Two columns, filled row by row: column i % 2, row i / 2. Index 3 lands at x + 154, y
            // 112.
            field_146292_n.add(new ModButton(i + 1, x + (i % 2) * 154, 90 + (i / 2) * 22, 146, 18, SITES[i][0]));
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // MenuBase handles its own buttons first. Any id outside 1..SITES.length then returns
        // below.
        super.func_146284_a(button);
        int i = button.field_146127_k - 1;
        if (i < 0 || i >= SITES.length) return;
        String q = searchField.func_146179_b().trim();
        if (q.isEmpty()) { status = "\u00a7cType something to search for first."; return; }
        // URLEncoder applies form encoding, so "iron ore" is appended as "iron+ore".
        String url = SITES[i][1] + URLEncoder.encode(q, "UTF-8");
        try {
            if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                status = "\u00a7cCan't open a browser here. URL: \u00a7f" + url;
                return;
            }
            Desktop.getDesktop().browse(new URI(url));
            status = "\u00a7aOpened " + SITES[i][0] + " in your browser.";
        } catch (Throwable t) {
            status = "\u00a7cCouldn't open the browser (" + t + "). URL: \u00a7f" + url;
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        searchField.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_73869_a(char ch, int code) throws IOException {
        // While focused, the field takes every key. Only Escape is also passed on to MenuBase.
        if (searchField.func_146206_l()) {
            searchField.func_146201_a(ch, code);
            if (code != Keyboard.KEY_ESCAPE) return;
        }
        super.func_73869_a(ch, code);
    }

    @Override
    public void func_73876_c() {
        // searchField stays null until func_73866_w_ runs.
        if (searchField != null) searchField.func_146178_a();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        title("\u00a7eWeb Tools");
        func_73731_b(field_146289_q, "\u00a77Search for:", field_146294_l / 2 - 150, 50, 0xAAAAAA);
        searchField.func_146194_f();
        // Long URLs wrap onto a second line.
        if (!status.isEmpty()) field_146289_q.func_78279_b(status, field_146294_l / 2 - 190, 144, 380, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

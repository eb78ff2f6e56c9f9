package com.normero.mcmenu;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Save / load / delete cheat profiles on a single screen. Loading a profile
 * restores every toggle, range and the theme instantly.
 */
public class ProfilesScreen extends MenuBase {

    private GuiTextField nameField;
    private List<String> profiles;
    private int scroll = 0;
    private final int rowH = 18;
    private int listTop, listBottom, listLeft, listRight;
    private String status = "";

    private static final int ID_SAVE = 1, ID_BACK2 = 2;

    public ProfilesScreen(GuiScreen parent) {
        super(parent);
    }

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        this.nameField = new GuiTextField(0, this.field_146289_q, this.field_146294_l / 2 - 170, 60, 210, 18);
        this.nameField.func_146203_f(40);
        this.nameField.func_146195_b(true);
        this.field_146292_n.add(new ModButton(ID_SAVE, this.field_146294_l / 2 + 46, 60, 120, 18, "Save Current"));

        listLeft = this.field_146294_l / 2 - 170;
        listRight = this.field_146294_l / 2 + 170;
        listTop = 86;
        listBottom = this.field_146295_m - 30;

        this.field_146292_n.add(new ModButton(ID_BACK2, this.field_146294_l / 2 - 55, this.field_146295_m - 22, 110, 18, "\u00A77< Back"));
        profiles = Profiles.list();
    }

    private int visRows() {
        return Math.max(1, (listBottom - listTop) / rowH);
    }

    private int maxScroll() {
        return Math.max(0, profiles.size() - visRows());
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == ID_BACK2) {
            this.field_146297_k.func_147108_a(this.parent);
            return;
        }
        if (button.field_146127_k == ID_SAVE) {
            String n = nameField.func_146179_b().trim();
            if (n.isEmpty()) {
                status = "\u00A7cType a name first.";
                return;
            }
            boolean ok = Profiles.save(n, Profiles.capture());
            status = ok ? "\u00A7aSaved profile '" + n + "'." : "\u00A7cSave failed.";
            profiles = Profiles.list();
            return;
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        nameField.func_146192_a(mouseX, mouseY, mouseButton);
        if (mouseButton != 0) return;

        for (int i = 0; i < visRows(); i++) {
            int idx = scroll + i;
            if (idx >= profiles.size()) break;
            int ry = listTop + i * rowH;
            if (mouseY < ry || mouseY >= ry + rowH - 2) continue;
            String name = profiles.get(idx);

            if (mouseX >= listRight - 20 && mouseX <= listRight - 2) {
                Profiles.delete(name);
                status = "\u00A77Deleted '" + name + "'.";
                profiles = Profiles.list();
                if (scroll > maxScroll()) scroll = maxScroll();
                return;
            }
            if (mouseX >= listLeft && mouseX <= listRight) {
                Profiles.Profile p = Profiles.load(name);
                if (p != null) {
                    Profiles.apply(p);
                    status = "\u00A7aLoaded '" + name + "' - cheats + theme applied.";
                } else {
                    status = "\u00A7cCould not load '" + name + "'.";
                }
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
        if (nameField.func_146206_l()) {
            nameField.func_146201_a(ch, code);
            // the focused field consumes every key except Escape
            if (code != Keyboard.KEY_ESCAPE) return;
        }
        super.func_73869_a(ch, code);
    }

    @Override
    public void func_73876_c() {
        if (nameField != null) nameField.func_146178_a();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        title("Cheat Profiles");
        this.func_73731_b(this.field_146289_q, "\u00A77Profile name:", listLeft, 50, 0xAAAAAA);
        nameField.func_146194_f();

        Theme.panel(listLeft - 2, listTop - 2, listRight - listLeft + 4, listBottom - listTop + 4);
        if (profiles.isEmpty()) {
            func_73732_a(this.field_146289_q, "\u00A77No profiles yet. Set up your cheats, type a name, and Save Current.",
                    this.field_146294_l / 2, listTop + 10, 0xFFFFFF);
        } else {
            Theme.beginClip(listLeft, listTop, listRight - listLeft, listBottom - listTop);
            for (int i = 0; i < visRows(); i++) {
                int idx = scroll + i;
                if (idx >= profiles.size()) break;
                int ry = listTop + i * rowH;
                String name = profiles.get(idx);
                boolean hov = mouseX >= listLeft && mouseX <= listRight && mouseY >= ry && mouseY < ry + rowH - 2;
                Theme.gradient(listLeft, ry, listRight, ry + rowH - 2,
                        hov ? Theme.BTN_TOP_H : Theme.BTN_TOP, hov ? Theme.BTN_BOTTOM_H : Theme.BTN_BOTTOM);
                Theme.outline(listLeft, ry, listRight - listLeft, rowH - 2,
                        hov ? Theme.getAccent() : Theme.OUTLINE);
                this.field_146289_q.func_78276_b("\u00A7f" + name, listLeft + 6, ry + 4, 0xFFFFFF);

                boolean delHov = mouseX >= listRight - 20 && mouseX <= listRight - 2
                        && mouseY >= ry && mouseY < ry + rowH - 2;
                Gui.func_73734_a(listRight - 20, ry + 2, listRight - 2, ry + rowH - 4,
                        delHov ? 0xFFEF5350 : 0x66EF5350);
                func_73732_a(this.field_146289_q, "\u00A7fX", listRight - 11, ry + 4, 0xFFFFFF);
            }
            Theme.endClip();
        }

        if (!status.isEmpty()) {
            func_73732_a(this.field_146289_q, status, this.field_146294_l / 2, this.field_146295_m - 40, 0xFFFFFF);
        }

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

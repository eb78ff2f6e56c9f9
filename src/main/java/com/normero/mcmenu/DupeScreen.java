/*
 * Builds a column of buttons. Three call Dupe's fill actions and three edit ClientState's reach
 * toggle and distance. Dupe reports its outcome in its shared static status, which this screen
 * only reads while drawing, so a message from an earlier visit stays until another action replaces
 * it. The reach label is rebuilt from ClientState after every reach change.
 */
package com.normero.mcmenu;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/**
 * Dupe + long-reach controls. The item fills use {@code PlayerControllerMP
 * .func_78761_a} (creative inventory action), so they only land in Creative -
 * the screen is honest about that rather than silently failing.
 * The reach toggle and step buttons drive {@link ClientState}.
 */
public class DupeScreen extends MenuBase {

    /**
     * These ids must differ from ID_BACK, which func_146284_a handles before the switch.
     */
    private static final int ID_HELD = 300;
    private static final int ID_INV = 301;
    private static final int ID_HOTBAR = 302;
    private static final int ID_REACH = 310;
    private static final int ID_REACH_DOWN = 311;
    private static final int ID_REACH_UP = 312;

    public DupeScreen(GuiScreen parent) { super(parent); }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        addBack();
        int w = 200;
        int x = field_146294_l / 2 - w / 2;
        int y = 46;
        field_146292_n.add(new ModButton(ID_HELD, x, y, w, 18, "Fill Held Stack")); y += 22;
        field_146292_n.add(new ModButton(ID_INV, x, y, w, 18, "Fill Empty Inventory")); y += 22;
        // The larger 30 px step separates the item group from the reach group.
        field_146292_n.add(new ModButton(ID_HOTBAR, x, y, w, 18, "Top Up Hotbar")); y += 30;

        field_146292_n.add(new ModButton(ID_REACH, x, y, w, 18, reachLabel())); y += 22;
        field_146292_n.add(new ModButton(ID_REACH_DOWN, x, y, 96, 18, "\u00a7c- 1 block"));
        // Two 96 px buttons with an 8 px gap span the same 200 px as the column.
        field_146292_n.add(new ModButton(ID_REACH_UP, x + 104, y, 96, 18, "\u00a7a+ 1 block"));
    }

    private static String reachLabel() {
        // %.0f rounds the float distance to whole blocks for the label.
        return ClientState.trueReach
                ? "\u00a7aTrue Reach: ON  (" + String.format("%.0f", ClientState.reachDistance) + " blocks)"
                : "\u00a77True Reach: OFF";
    }

    /**
     * Changing the label on the existing button avoids rebuilding the button list; only the button
     * with ID_REACH is touched.
     */
    private void refresh() {
        // Re-write the toggle label in place.
        for (Object o : field_146292_n) {
            if (o instanceof ModButton && ((ModButton) o).field_146127_k == ID_REACH) ((ModButton) o).field_146126_j = reachLabel();
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == ID_BACK) { super.func_146284_a(button); return; }
        Minecraft mc = Minecraft.func_71410_x();
        switch (button.field_146127_k) {
            case ID_HELD: Dupe.fillHeld(mc); break;
            case ID_INV: Dupe.fillInventory(mc); break;
            case ID_HOTBAR: Dupe.fillHotbar(mc); break;
            case ID_REACH:
                ClientState.trueReach = !ClientState.trueReach;
                refresh();
                break;
            case ID_REACH_DOWN:
                // Distance stays within 3 to 64 in 1-block steps; pressing down at 3 leaves it at
                // 3.
                ClientState.reachDistance = Math.max(3f, ClientState.reachDistance - 1f);
                refresh();
                break;
            case ID_REACH_UP:
                ClientState.reachDistance = Math.min(64f, ClientState.reachDistance + 1f);
                refresh();
                break;
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        title("\u00a7dDupe & Reach");
        // status is drawn after super, so it sits over anything at that height.
        super.func_73863_a(mouseX, mouseY, partialTicks);
        if (Dupe.status != null && !Dupe.status.isEmpty()) {
            func_73732_a(field_146289_q, Dupe.status, field_146294_l / 2, field_146295_m - 26, 16777215);
        }
        // Fixed hint drawn 12 px above the status line.
        func_73732_a(field_146289_q, "\u00a78Dupe needs creative. Reach works anywhere the server allows it.",
                field_146294_l / 2, field_146295_m - 38, 0x888888);
    }
}

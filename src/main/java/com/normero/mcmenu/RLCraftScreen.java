/*
 * Builds a two-column, scrollable list of survival actions and item-picker shortcuts plus three
 * fixed buttons, and runs the chosen action when a row or button is clicked. func_73866_w_ fills
 * the left and right Item lists and the button list. layout then derives the column and content
 * bounds from the screen size. Drawing and clicking both walk the lists with the same 19-pixel row
 * step, offset by the shared scroll value. Most actions call CheatBypass.enable before sending
 * commands through cmd, and may set status, which the render pass shows above the control strip.
 */
package com.normero.mcmenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Mouse;

/**
 * RLCraft survival-mode menu.
 *
 * Two scrollable columns: Survival + Buffs on the LEFT, gear/utility
 * pickers on the RIGHT, and a control strip with Back at the bottom.
 *
 * An auto-keep option can be toggled here for thirst and temperature.
 */
public class RLCraftScreen extends MenuBase {

    /**
     * Skill names used by unlockSkills; each is prefixed with reskillable: and set to level 32,
     * one command per entry.
     */
    private static final String[] SKILL_IDS = {
        "attack", "defense", "gathering", "farming",
        "mining", "building", "magic", "agility"
    };

    /**
     * One clickable row: the label is drawn centred in the row and the action runs when the row is
     * clicked. Rows are never added to field_146292_n, so clickCol dispatches them by position
     * instead.
     */
    private static class Item {
        String label; Runnable action;
        Item(String l, Runnable a) { label = l; action = a; }
    }

    /**
     * Row lists in display order; entry i sits at contentTop - scroll + 19*i in its column. Both
     * lists are cleared and rebuilt on every init, so entries never pile up across resizes or the
     * toggle refresh.
     */
    private final List<Item> left = new ArrayList<>();
    private final List<Item> right = new ArrayList<>();

    /**
     * Pixel offset shared by both columns. The wheel handler keeps it within 0..maxScroll, and
     * each frame re-clamps it in case a resize shrank the range.
     */
    private int scroll = 0;
    /**
     * Recomputed by layout before every draw and every click, so they always match the current
     * screen size; they stay zero until layout first runs.
     */
    private int contentTop, contentBottom, colW, leftX, rightX;
    /**
     * Last action message; an empty value means nothing is drawn. The field survives re-init, so
     * the toggle's rebuild does not clear it.
     */
    private String status = "";

    public RLCraftScreen(GuiScreen parent) { super(parent); }

    @Override
    public void func_73866_w_() {
        // Clearing first matters because the toggle handler also calls this method to refresh its
        // label; without it, the buttons and rows would be duplicated.
        field_146292_n.clear();
        left.clear(); right.clear();

        // ---- LEFT : Survival + Buffs ----
        left.add(new Item("Quench Thirst (full)", () -> {
            CheatBypass.enable();
            cmd("simpledifficulty setThirst 20 20");
            status = "\u00A7aThirst refilled";
        }));
        left.add(new Item("Reset Temperature", () -> {
            CheatBypass.enable();
            cmd("simpledifficulty setTemperature 0");
            status = "\u00A7aTemperature reset";
        }));
        left.add(new Item("\u00A7b* SUPER GOD *", this::superGod));
        left.add(new Item("God (Resistance V)", () -> {
            CheatBypass.enable();
            cmd("effect @p minecraft:resistance 1000000 4 true");
            cmd("effect @p minecraft:fire_resistance 1000000 0 true");
        }));
        left.add(new Item("Full Heal", () -> {
            CheatBypass.enable();
            cmd("effect @p minecraft:instant_health 1 20 true");
        }));
        left.add(new Item("Max Health (boost)", () -> {
            CheatBypass.enable();
            cmd("effect @p minecraft:health_boost 1000000 9 true");
            cmd("effect @p minecraft:instant_health 1 20 true");
        }));
        left.add(new Item("Regeneration V", () -> {
            CheatBypass.enable();
            cmd("effect @p minecraft:regeneration 1000000 4 true");
        }));
        left.add(new Item("Absorption V", () -> {
            CheatBypass.enable();
            cmd("effect @p minecraft:absorption 1000000 4 true");
        }));
        left.add(new Item("Fire Resistance", () -> {
            CheatBypass.enable();
            cmd("effect @p minecraft:fire_resistance 1000000 0 true");
        }));
        left.add(new Item("Water Breathing", () -> {
            CheatBypass.enable();
            cmd("effect @p minecraft:water_breathing 1000000 0 true");
        }));
        left.add(new Item("Night Vision", () -> {
            CheatBypass.enable();
            cmd("effect @p minecraft:night_vision 1000000 0 true");
        }));
        left.add(new Item("Strength V", () -> {
            CheatBypass.enable();
            cmd("effect @p minecraft:strength 1000000 4 true");
        }));
        left.add(new Item("Speed V", () -> {
            CheatBypass.enable();
            cmd("effect @p minecraft:speed 1000000 4 true");
        }));
        left.add(new Item("Haste V", () -> {
            CheatBypass.enable();
            cmd("effect @p minecraft:haste 1000000 4 true");
        }));
        left.add(new Item("Feed / Saturate", () -> {
            CheatBypass.enable();
            cmd("effect @p minecraft:saturation 3 20 true");
        }));
        left.add(new Item("Cure All Effects", () -> {
            CheatBypass.enable();
            cmd("effect @p clear");
        }));
        left.add(new Item("Open Ender Chest", EnderChest::open));

        // ---- RIGHT : gear / utility ----
        right.add(new Item("\u00A76* GOD GEAR SET *", this::godGearSet));
        // Picker rows pass this screen as the parent, so the picker can come back here. The string
        // selects what ItemPickerScreen lists, and All Items uses the constructor without one.
        right.add(new Item("Dragon Gear (Ice&Fire)", () -> Nav.open(new ItemPickerScreen(this, "iceandfire"))));
        right.add(new Item("Spartan Weapons", () -> Nav.open(new ItemPickerScreen(this, "spartanweaponry"))));
        right.add(new Item("Spartan Shields", () -> Nav.open(new ItemPickerScreen(this, "spartanshields"))));
        right.add(new Item("Artifacts (RLArtifacts)", () -> Nav.open(new ItemPickerScreen(this, "artifacts"))));
        right.add(new Item("Grappling Hook", () -> Nav.open(new ItemPickerScreen(this, "grapplemod"))));
        right.add(new Item("Waystones", () -> Nav.open(new ItemPickerScreen(this, "waystones"))));
        right.add(new Item("Tool Belt", () -> Nav.open(new ItemPickerScreen(this, "toolbelt"))));
        right.add(new Item("Backpacks", () -> Nav.open(new ItemPickerScreen(this, "wearablebackpacks"))));
        right.add(new Item("Switch-Bow", () -> Nav.open(new ItemPickerScreen(this, "switchbow"))));
        right.add(new Item("Lycanites Gear", () -> Nav.open(new ItemPickerScreen(this, "lycanitesmobs"))));
        right.add(new Item("All Items...", () -> Nav.open(new ItemPickerScreen(this))));
        right.add(new Item("Waypoints (TP)", () -> Nav.open(new WaypointScreen(this))));

        // ---- BOTTOM : control strip ----
        int by = field_146295_m - 44;
        // The strip sits 44 pixels above the bottom edge, with Back 22 pixels above the bottom
        // below it. Each half is width/2 - 18 wide: on a 400-wide screen both buttons are 182
        // wide, at x 12 and x 206.
        field_146292_n.add(new ModButton(1, 12, by, field_146294_l / 2 - 18, 18,
            "Unlock ALL Skills (lvl 32)"));
        // The label reads the current ClientState.autoSurvival, which is why the toggle handler
        // re-runs init after flipping it.
        field_146292_n.add(new ModButton(2, field_146294_l / 2 + 6, by,
            field_146294_l / 2 - 18, 18,
            "Auto Keep Thirst+Temp: " + (ClientState.autoSurvival ? "\u00A7aON" : "\u00A7cOFF")));
        field_146292_n.add(new ModButton(3, field_146294_l / 2 - 55, field_146295_m - 22,
            110, 18, "\u00A77< Back"));
    }

    /**
     * Applies many long-lived effects at once; 1000000 is the duration and the next number the
     * amplifier. Here 9 gives regeneration and absorption level X, against level V on the
     * left-column rows. Instant health comes last, so the raised health-boost cap is filled right
     * away.
     */
    private void superGod() {
        CheatBypass.enable();
        cmd("effect @p minecraft:resistance 1000000 4 true");
        cmd("effect @p minecraft:fire_resistance 1000000 0 true");
        cmd("effect @p minecraft:regeneration 1000000 9 true");
        cmd("effect @p minecraft:absorption 1000000 9 true");
        cmd("effect @p minecraft:health_boost 1000000 9 true");
        cmd("effect @p minecraft:saturation 1000000 9 true");
        cmd("effect @p minecraft:water_breathing 1000000 0 true");
        cmd("effect @p minecraft:strength 1000000 4 true");
        cmd("effect @p minecraft:speed 1000000 2 true");
        cmd("effect @p minecraft:haste 1000000 4 true");
        cmd("effect @p minecraft:night_vision 1000000 0 true");
        cmd("effect @p minecraft:instant_health 1 20 true");
        status = "\u00A7b* SUPER GOD active *";
    }

    /**
     * Gives a fixed diamond armour and tool set whose enchantments are written as numeric ids and
     * levels in the give NBT. It then gives 16 golden apples with data value 1.
     */
    private void godGearSet() {
        CheatBypass.enable();
        cmd("give @p minecraft:diamond_helmet 1 0 {ench:[{id:0,lvl:10},{id:34,lvl:10},{id:70,lvl:1}]}");
        cmd("give @p minecraft:diamond_chestplate 1 0 {ench:[{id:0,lvl:10},{id:34,lvl:10},{id:70,lvl:1}]}");
        cmd("give @p minecraft:diamond_leggings 1 0 {ench:[{id:0,lvl:10},{id:34,lvl:10},{id:70,lvl:1}]}");
        cmd("give @p minecraft:diamond_boots 1 0 {ench:[{id:0,lvl:10},{id:2,lvl:4},{id:34,lvl:10},{id:70,lvl:1}]}");
        cmd("give @p minecraft:diamond_sword 1 0 {ench:[{id:16,lvl:10},{id:20,lvl:5},{id:21,lvl:5},{id:34,lvl:10},{id:70,lvl:1}]}");
        cmd("give @p minecraft:diamond_pickaxe 1 0 {ench:[{id:32,lvl:10},{id:35,lvl:10},{id:34,lvl:10},{id:70,lvl:1}]}");
        cmd("give @p minecraft:golden_apple 16 1");
        status = "\u00A76* God gear given *";
    }

    private void unlockSkills() {
        CheatBypass.enable();
        Minecraft mc = Minecraft.func_71410_x();
        String name = mc.field_71439_g != null ? mc.field_71439_g.func_70005_c_() : "@p";
        for (String s : SKILL_IDS) {
            cmd("reskillable setskilllevel " + name + " reskillable:" + s + " 32");
        }
        status = "\u00A7aAll skills set to 32";
    }

    /**
     * Columns split the width with 12-pixel outer margins and a 12-pixel gap: on a 400-wide screen
     * colW is 182, leftX is 12 and rightX is 206, matching the control strip. Content runs from 40
     * below panelY to 50 above the bottom, which leaves room for the status line and buttons.
     */
    private void layout() {
        colW = (field_146294_l - 36) / 2;
        leftX = 12;
        rightX = field_146294_l / 2 + 6;
        contentTop = panelY + 40;
        contentBottom = field_146295_m - 50;
    }

    /**
     * Scroll range is the taller column's height at 19 pixels per row minus the visible height,
     * floored at 0. Example: the 17 left rows need 323 pixels, so with a 200-pixel view the limit
     * is 123.
     */
    private int maxScroll() {
        int rows = Math.max(left.size(), right.size());
        return Math.max(0, rows * 19 - (contentBottom - contentTop));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Button ids: 3 returns to the parent screen, 1 sets every skill and 2 toggles auto-keep.
        // Any other id does nothing.
        if (button.field_146127_k == 3) { field_146297_k.func_147108_a(parent); return; }
        if (button.field_146127_k == 1) { unlockSkills(); return; }
        if (button.field_146127_k == 2) {
            // Turning the option on silences command feedback and tops up thirst once. Turning it
            // off only restores feedback, and unlike the on branch it does not call
            // CheatBypass.enable first.
            ClientState.autoSurvival = !ClientState.autoSurvival;
            if (ClientState.autoSurvival) {
                CheatBypass.enable();
                cmd("gamerule sendCommandFeedback false");
                cmd("simpledifficulty setThirst 20 20");
            } else {
                cmd("gamerule sendCommandFeedback true");
            }
            // Re-init rebuilds the buttons so the ON/OFF label matches the new state; it rebuilds
            // the row lists as well.
            func_73866_w_();
            return;
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // The superclass handles button clicks first. Rows are then hit-tested only for the left
        // mouse button and only inside the content band, so clicks on the strip below never
        // trigger a row.
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // Refreshing the bounds here means hit-testing uses the current sizes even if the screen
        // changed since the last draw.
        layout();
        if (mouseButton != 0 || mouseY < contentTop || mouseY > contentBottom) return;
        clickCol(left, leftX, mouseX, mouseY);
        clickCol(right, rightX, mouseX, mouseY);
    }

    /**
     * Walks rows with the same 19-pixel step and scroll offset as drawCol, so a hit matches what
     * is drawn. Only the top 16 pixels of a row count, rows scrolled outside the band are skipped,
     * and at most one action runs per call.
     */
    private void clickCol(List<Item> items, int cx, int mouseX, int mouseY) {
        if (mouseX < cx || mouseX > cx + colW) return;
        int y = contentTop - scroll;
        for (Item it : items) {
            if (mouseY >= y && mouseY < y + 16 && y + 19 > contentTop && y < contentBottom) {
                it.action.run();
                return;
            }
            y += 19;
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        // One wheel notch moves two rows (38 pixels), and a positive delta lowers scroll. The
        // clamps keep it within 0..maxScroll, using the bounds from the last layout call.
        int d = Mouse.getEventDWheel();
        if (d != 0) {
            scroll -= (d > 0 ? 38 : -38);
            if (scroll < 0) scroll = 0;
            if (scroll > maxScroll()) scroll = maxScroll();
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        layout();
        // Re-clamps after layout, in case the window grew and the old offset now exceeds the
        // range.
        if (scroll > maxScroll()) scroll = maxScroll();
        title("RLCraft Menu - OP survival helpers");
        field_146289_q.func_175063_a("\u00A77Survival + Buffs", leftX, panelY + 26, Theme.HEADER);
        field_146289_q.func_175063_a("\u00A77Gear + Utility", rightX, panelY + 26, Theme.HEADER);
        drawCol(left, leftX, mouseX, mouseY);
        drawCol(right, rightX, mouseX, mouseY);
        // The bar only appears when content overflows; this also guarantees maxScroll is non-zero
        // for the division below.
        if (maxScroll() > 0) {
            int barX = field_146294_l - 8;
            int vh = contentBottom - contentTop;
            Gui.func_73734_a(barX, contentTop, barX + 4, contentBottom, 0x55000000);
            // Thumb height scales with the visible fraction, with a minimum of 18: with vh 200 and
            // maxScroll 123, 200*200/323 gives 123. Its position maps scroll 0..max onto the
            // remaining 77 pixels, and the products are computed in long.
            int th = Math.max(18, (int) ((long) vh * vh / (vh + maxScroll())));
            int ty = contentTop + (int) ((long) (vh - th) * scroll / maxScroll());
            Gui.func_73734_a(barX, ty, barX + 4, ty + th, Theme.getAccent());
        }
        if (!status.isEmpty()) {
            func_73732_a(field_146289_q, status, field_146294_l / 2, field_146295_m - 60, 0xFFFFFF);
        }
        // The superclass draws the buttons after the rows, scrollbar and status line.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * Draws each row that overlaps the content band as a 16-pixel gradient with a 2-pixel accent
     * bar on the left, an outline and a centred label. Hover uses the same bounds as clickCol, so
     * the highlight and the click agree.
     */
    private void drawCol(List<Item> items, int cx, int mouseX, int mouseY) {
        int y = contentTop - scroll;
        for (Item it : items) {
            if (y + 19 > contentTop && y < contentBottom) {
                boolean hov = mouseX >= cx && mouseX < cx + colW && mouseY >= y && mouseY < y + 16
                    && mouseY >= contentTop && mouseY <= contentBottom;
                Theme.gradient(cx, y, cx + colW, y + 16,
                    hov ? Theme.BTN_TOP_H : Theme.BTN_TOP,
                    hov ? Theme.BTN_BOTTOM_H : Theme.BTN_BOTTOM);
                Gui.func_73734_a(cx, y, cx + 2, y + 16,
                    hov ? Theme.getAccent() : Theme.ACCENT_DIM);
                Theme.outline(cx, y, colW, 16, hov ? Theme.getAccent() : Theme.OUTLINE);
                func_73732_a(field_146289_q, it.label, cx + colW / 2, y + 4,
                    hov ? 0xFFFFFF : Theme.TEXT_DIM);
            }
            y += 19;
        }
    }
}

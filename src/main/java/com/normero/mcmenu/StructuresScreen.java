/*
 * Shows the preset structures as a scrollable three-column grid of buttons. The layout method
 * clears the buttons, adds the back button, fills the preset list once, and places one button per
 * preset with id 100 plus its index, keeping its unscrolled y. The mouse handler changes scroll
 * and clamps it. Each draw moves every button by scroll, hides those outside the content band and
 * paints a scrollbar. A click maps the id back to a preset and hands its ops to
 * StructureBuilder.build.
 */
package com.normero.mcmenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Mouse;

/** Scrollable list of multi-block structures built by StructureBuilder. */
public class StructuresScreen extends MenuBase {

    public StructuresScreen(GuiScreen parent) {
        super(parent);
    }

    /** One structure = a display name + the fill/setblock ops that build it. */
    private static class Build {
        String label;
        String[] cmds;

        Build(String name, String... commands) {
            this.label = name;
            this.cmds = commands;
        }
    }

    /**
     * builds, gridButtons and baseY are parallel lists: index i in each refers to the same preset.
     */
    private final List<Build> builds = new ArrayList<Build>();
    private final List<ModButton> gridButtons = new ArrayList<ModButton>();
    /**
     * Unscrolled y per button, so each frame applies the current scroll afresh instead of adding
     * it to an already-moved position.
     */
    private final List<Integer> baseY = new ArrayList<Integer>();
    /**
     * Pixel offset into the grid, kept between 0 and maxScroll() by clampScroll.
     */
    private int scroll = 0;
    private int contentTop;
    private int contentBottom;
    /**
     * Row pitch is BH + GAP = 22 pixels.
     */
    private static final int BH = 18;
    private static final int GAP = 4;
    private static final int COLS = 3;

    /**
     * Insertion order sets both the grid cell and the button id of each preset.
     */
    private void addBuild(String label, String... cmds) {
        builds.add(new Build(label, cmds));
    }

    private void buildList() {
        // buildList runs on every layout pass, and this guard stops each pass from appending a
        // second copy of every preset.
        if (!builds.isEmpty()) {
            return;
        }

        // ~ = relative to the player's position
        // ---- simple shapes ----
        addBuild("11x11 Platform",
            "fill ~-5 ~-1 ~-5 ~5 ~-1 ~5 minecraft:stone");
        addBuild("11x11 Roof (+4)",
            "fill ~-5 ~4 ~-5 ~5 ~4 ~5 minecraft:stone");
        // The box spans y to y+4, so the player's own layer is shell. Interior cells become air.
        addBuild("Hollow Box 11x11x5",
            "fill ~-5 ~ ~-5 ~5 ~4 ~5 minecraft:stone hollow");
        addBuild("Tower up 20",
            "fill ~ ~ ~ ~ ~20 ~ minecraft:cobblestone");
        addBuild("Bridge forward 16",
            "fill ~-1 ~-1 ~1 ~1 ~-1 ~16 minecraft:stone");
        addBuild("Wall forward 12",
            "fill ~-4 ~ ~2 ~4 ~4 ~2 minecraft:stonebrick");

        // Ops run in order, so the two setblocks overwrite the shell. The floor layer is at the
        // player's own y, and the final air clears the block at their position.
        addBuild("Safe Room 7x7",
            "fill ~-3 ~ ~-3 ~3 ~3 ~3 minecraft:stone hollow",
            "setblock ~ ~3 ~ minecraft:glowstone",
            "setblock ~ ~ ~ minecraft:air");
        // The y corners are given top-first, and place's min/max ordering handles that.
        addBuild("Pillar down 30",
            "fill ~ ~-1 ~ ~ ~-30 ~ minecraft:cobblestone");
        addBuild("Light Ring",
            "setblock ~5 ~ ~ minecraft:glowstone",
            "setblock ~-5 ~ ~ minecraft:glowstone",
            "setblock ~ ~ ~5 minecraft:glowstone",
            "setblock ~ ~ ~-5 minecraft:glowstone");

        // ---- building & terrain ----
        addBuild("Clear 11x11x6",
            "fill ~-5 ~ ~-5 ~5 ~5 ~5 minecraft:air");
        // Grass goes in first, then the five layers above are cleared.
        addBuild("Flatten 15x15",
            "fill ~-7 ~-1 ~-7 ~7 ~-1 ~7 minecraft:grass",
            "fill ~-7 ~ ~-7 ~7 ~4 ~7 minecraft:air");
        addBuild("Water Moat",
            "fill ~-8 ~-1 ~-8 ~8 ~-3 ~8 minecraft:water hollow");
        addBuild("House 9x9 + door",
            "fill ~-4 ~-1 ~-4 ~4 ~-1 ~4 minecraft:stone",
            "fill ~-4 ~ ~-4 ~4 ~4 ~4 minecraft:stonebrick hollow",
            "fill ~ ~ ~4 ~ ~2 ~4 minecraft:air",
            "setblock ~ ~4 ~ minecraft:glowstone");
        addBuild("Glass Dome",
            "fill ~-5 ~ ~-5 ~5 ~6 ~5 minecraft:glass hollow");
        // Obsidian forms the frame (bottom, top and two sides). The 2x3 interior at x 0..1, y 1..3
        // is cleared before fire is set in its lower corner, so the air fill cannot remove the
        // fire.
        addBuild("Nether Portal",
            "fill ~ ~ ~ ~1 ~ ~ minecraft:obsidian",
            "fill ~ ~4 ~ ~1 ~4 ~ minecraft:obsidian",
            "fill ~-1 ~ ~ ~-1 ~4 ~ minecraft:obsidian",
            "fill ~2 ~ ~ ~2 ~4 ~ minecraft:obsidian",
            "fill ~ ~1 ~ ~1 ~3 ~ minecraft:air",
            "setblock ~ ~1 ~ minecraft:fire");
        addBuild("Big Tower up 40",
            "fill ~ ~ ~ ~ ~40 ~ minecraft:cobblestone");
        // The cobblestone column at z+1 is placed before the ladders beside it. The trailing 2 is
        // passed as the ladder's meta.
        addBuild("Ladder Up 20",
            "fill ~ ~ ~1 ~ ~20 ~1 minecraft:cobblestone",
            "fill ~ ~ ~ ~ ~20 ~ minecraft:ladder 2");
        // Order matters here. The center water replaces farmland, and the following air removes
        // the wheat that the second fill put above it.
        addBuild("Farm Plot 9x9",
            "fill ~-4 ~-1 ~-4 ~4 ~-1 ~4 minecraft:farmland",
            "fill ~-4 ~ ~-4 ~4 ~ ~4 minecraft:wheat 7",
            "setblock ~ ~-1 ~ minecraft:water",
            "setblock ~ ~ ~ minecraft:air");
        addBuild("Beacon Base 3x3",
            "fill ~-1 ~-1 ~-1 ~1 ~-1 ~1 minecraft:iron_block",
            "setblock ~ ~ ~ minecraft:beacon");
        addBuild("Storage Chests",
            "fill ~-2 ~ ~2 ~2 ~1 ~2 minecraft:chest");
        addBuild("Lava Moat",
            "fill ~-8 ~-1 ~-8 ~8 ~-3 ~8 minecraft:lava hollow");
        addBuild("Bedrock Bunker",
            "fill ~-3 ~ ~-3 ~3 ~4 ~3 minecraft:bedrock hollow",
            "fill ~-2 ~ ~-2 ~2 ~3 ~2 minecraft:air",
            "setblock ~ ~3 ~ minecraft:glowstone");
        addBuild("Clear 21x21x10",
            "fill ~-10 ~ ~-10 ~10 ~10 ~10 minecraft:air");
        addBuild("Glass Sphere",
            "fill ~-4 ~1 ~-4 ~4 ~9 ~4 minecraft:glass hollow");
        addBuild("Wood Cabin 9x9",
            "fill ~-4 ~-1 ~-4 ~4 ~-1 ~4 minecraft:planks",
            "fill ~-4 ~ ~-4 ~4 ~4 ~4 minecraft:planks hollow",
            "fill ~ ~ ~4 ~ ~2 ~4 minecraft:air",
            "setblock ~ ~4 ~ minecraft:glowstone");
        addBuild("Castle Keep 13x13",
            "fill ~-6 ~-1 ~-6 ~6 ~-1 ~6 minecraft:stonebrick",
            "fill ~-6 ~ ~-6 ~6 ~7 ~6 minecraft:stonebrick hollow",
            "fill ~ ~ ~6 ~1 ~3 ~6 minecraft:air",
            "setblock ~ ~7 ~ minecraft:glowstone");
        addBuild("Watchtower 7x7",
            "fill ~-3 ~ ~-3 ~3 ~12 ~3 minecraft:stonebrick hollow",
            "fill ~-2 ~12 ~-2 ~2 ~12 ~2 minecraft:stone_slab",
            "fill ~ ~ ~3 ~ ~2 ~3 minecraft:air",
            "setblock ~ ~11 ~ minecraft:glowstone");
        addBuild("Sky Platform +20",
            "fill ~-5 ~20 ~-5 ~5 ~20 ~5 minecraft:glass");
        addBuild("Water Elevator 20",
            "fill ~1 ~ ~ ~1 ~20 ~ minecraft:water");
        addBuild("Lit Tunnel fwd 20",
            "fill ~-1 ~ ~1 ~1 ~2 ~20 minecraft:air",
            "fill ~-1 ~-1 ~1 ~1 ~-1 ~20 minecraft:stone",
            "fill ~ ~2 ~4 ~ ~2 ~20 minecraft:glowstone");
        addBuild("Stairs Down 15",
            "fill ~ ~-1 ~1 ~ ~-15 ~15 minecraft:air",
            "fill ~-1 ~-2 ~1 ~1 ~-16 ~15 minecraft:air");
        addBuild("Glass Bridge fwd 24",
            "fill ~-1 ~-1 ~1 ~1 ~-1 ~24 minecraft:glass");
        addBuild("Iron Cage 5x5",
            "fill ~-2 ~ ~-2 ~2 ~3 ~2 minecraft:iron_bars hollow",
            "setblock ~ ~ ~ minecraft:air");
        addBuild("Spawn Pad",
            "fill ~-2 ~-1 ~-2 ~2 ~-1 ~2 minecraft:emerald_block",
            "setblock ~3 ~ ~3 minecraft:torch",
            "setblock ~-3 ~ ~3 minecraft:torch",
            "setblock ~3 ~ ~-3 minecraft:torch",
            "setblock ~-3 ~ ~-3 minecraft:torch");
        // This repeats the farm pattern at five points: each water source is set, then the crop
        // above it is cleared.
        addBuild("Mega Farm 15x15",
            "fill ~-7 ~-1 ~-7 ~7 ~-1 ~7 minecraft:farmland",
            "fill ~-7 ~ ~-7 ~7 ~ ~7 minecraft:wheat 7",
            "setblock ~ ~-1 ~ minecraft:water",
            "setblock ~5 ~-1 ~5 minecraft:water",
            "setblock ~-5 ~-1 ~-5 minecraft:water",
            "setblock ~5 ~-1 ~-5 minecraft:water",
            "setblock ~-5 ~-1 ~5 minecraft:water",
            "setblock ~ ~ ~ minecraft:air",
            "setblock ~5 ~ ~5 minecraft:air",
            "setblock ~-5 ~ ~-5 minecraft:air",
            "setblock ~5 ~ ~-5 minecraft:air",
            "setblock ~-5 ~ ~5 minecraft:air");
        addBuild("Animal Pen 9x9",
            "fill ~-4 ~ ~-4 ~4 ~ ~-4 minecraft:fence",
            "fill ~-4 ~ ~4 ~4 ~ ~4 minecraft:fence",
            "fill ~-4 ~ ~-4 ~-4 ~ ~4 minecraft:fence",
            "fill ~4 ~ ~-4 ~4 ~ ~4 minecraft:fence",
            "setblock ~ ~ ~4 minecraft:fence_gate");
        addBuild("Enchant Room",
            "fill ~-2 ~ ~-2 ~2 ~1 ~2 minecraft:bookshelf hollow",
            "fill ~-1 ~ ~-1 ~1 ~1 ~1 minecraft:air",
            "setblock ~ ~ ~ minecraft:enchanting_table",
            "setblock ~ ~2 ~ minecraft:glowstone");
        addBuild("Craft Corner",
            "setblock ~1 ~ ~1 minecraft:crafting_table",
            "setblock ~-1 ~ ~1 minecraft:furnace",
            "setblock ~1 ~ ~-1 minecraft:chest",
            "setblock ~-1 ~ ~-1 minecraft:anvil");
        addBuild("Furnace Bank x5",
            "fill ~-2 ~ ~2 ~2 ~ ~2 minecraft:furnace");
        addBuild("Obsidian Vault",
            "fill ~-3 ~ ~-3 ~3 ~4 ~3 minecraft:obsidian hollow",
            "fill ~-2 ~ ~-2 ~2 ~3 ~2 minecraft:air",
            "setblock ~ ~3 ~ minecraft:glowstone",
            "setblock ~ ~ ~3 minecraft:iron_door");
        addBuild("Sand Pyramid",
            "fill ~-6 ~-1 ~-6 ~6 ~-1 ~6 minecraft:sandstone",
            "fill ~-4 ~ ~-4 ~4 ~1 ~4 minecraft:sandstone",
            "fill ~-2 ~2 ~-2 ~2 ~3 ~2 minecraft:sandstone",
            "setblock ~ ~4 ~ minecraft:gold_block");
        addBuild("Snow Igloo",
            "fill ~-3 ~ ~-3 ~3 ~3 ~3 minecraft:snow hollow",
            "fill ~ ~ ~3 ~ ~1 ~3 minecraft:air",
            "setblock ~ ~2 ~ minecraft:glowstone");
        addBuild("Dock fwd 12",
            "fill ~-1 ~-1 ~1 ~1 ~-1 ~12 minecraft:planks",
            "setblock ~1 ~ ~12 minecraft:torch",
            "setblock ~-1 ~ ~12 minecraft:torch");
        addBuild("Helipad",
            "fill ~-4 ~-1 ~-4 ~4 ~-1 ~4 minecraft:quartz_block",
            "setblock ~4 ~ ~4 minecraft:sea_lantern",
            "setblock ~-4 ~ ~4 minecraft:sea_lantern",
            "setblock ~4 ~ ~-4 minecraft:sea_lantern",
            "setblock ~-4 ~ ~-4 minecraft:sea_lantern");
        addBuild("Fireplace",
            "fill ~-1 ~ ~3 ~1 ~2 ~3 minecraft:stone hollow",
            "setblock ~ ~ ~3 minecraft:netherrack",
            "setblock ~ ~1 ~3 minecraft:fire");
        addBuild("Hay Stable",
            "fill ~-3 ~ ~-3 ~3 ~ ~-3 minecraft:fence",
            "fill ~-3 ~ ~3 ~3 ~ ~3 minecraft:fence",
            "fill ~-3 ~ ~-3 ~-3 ~ ~3 minecraft:fence",
            "fill ~3 ~ ~-3 ~3 ~ ~3 minecraft:fence",
            "fill ~-3 ~3 ~-3 ~3 ~3 ~3 minecraft:planks",
            "setblock ~ ~ ~3 minecraft:fence_gate",
            "setblock ~2 ~ ~2 minecraft:hay_block");
        // The sequence is floor, then stonebrick shell, then a 3-wide by 4-high opening in the z+1
        // wall, then a glowstone strip set into the ceiling at y+7.
        addBuild("Grand Hall 15x25",
            "fill ~-7 ~-1 ~1 ~7 ~-1 ~25 minecraft:stonebrick",
            "fill ~-7 ~ ~1 ~7 ~7 ~25 minecraft:stonebrick hollow",
            "fill ~-1 ~ ~1 ~1 ~3 ~1 minecraft:air",
            "fill ~-4 ~7 ~4 ~4 ~7 ~22 minecraft:glowstone");
        addBuild("Wool Rainbow Arch",
            "fill ~-3 ~ ~2 ~-3 ~4 ~2 minecraft:wool 14",
            "fill ~-2 ~5 ~2 ~2 ~5 ~2 minecraft:wool 4",
            "fill ~3 ~ ~2 ~3 ~4 ~2 minecraft:wool 11");
    }

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        gridButtons.clear();
        baseY.clear();
        addBack();
        buildList();

        int bw = 150;
        // The grid width is COLS*150 + (COLS-1)*GAP = 458, so startX = width/2 - 229 centers it.
        int startX = this.field_146294_l / 2 - (COLS * bw + (COLS - 1) * GAP) / 2;

        contentTop = 50;            // below the title
        // The band ends 14 px above the bottom of the screen.
        contentBottom = this.field_146295_m - 14;

        // For example, i = 4 gives col 1, row 1, y = 50 + 22 = 72 and button id 104.
        for (int i = 0; i < builds.size(); i++) {
            int col = i % COLS;
            int row = i / COLS;
            int by = contentTop + row * (BH + GAP);
            ModButton mb = new ModButton(100 + i, startX + col * (bw + GAP), by, bw, BH,
                builds.get(i).label);
            this.field_146292_n.add(mb);
            gridButtons.add(mb);
            baseY.add(by);
        }
        // Screen height sets contentBottom and therefore maxScroll, so a scroll that was valid
        // before a relayout may need clamping.
        clampScroll();
    }

    private int maxScroll() {
        // The row count rounds up: 48 presets give 16 rows, or 352 px. With a screen 240 px high
        // the band is 176 px, so the maximum scroll is 176.
        int rows = (builds.size() + COLS - 1) / COLS;
        return Math.max(0, rows * (BH + GAP) - (contentBottom - contentTop));
    }

    private void clampScroll() {
        // When maxScroll() is 0, both checks leave scroll at 0.
        if (scroll < 0) {
            scroll = 0;
        }
        if (scroll > maxScroll()) {
            scroll = maxScroll();
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            // Only the wheel's sign is used. Each notch moves two rows (44 px), and a positive
            // wheel value lowers scroll.
            scroll -= (wheel > 0 ? BH * 2 + GAP * 2 : -(BH * 2 + GAP * 2));
            clampScroll();
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // ID_BACK goes to the base class; every other id is treated as a grid button.
        if (button.field_146127_k == ID_BACK) {
            super.func_146284_a(button);
            return;
        }
        // Ids outside 100..100+size-1 fall through and do nothing.
        int idx = button.field_146127_k - 100;
        if (idx >= 0 && idx < builds.size()) {
            // CheatBypass.enable() runs here on every click, and build calls it again when there
            // is no integrated server.
            CheatBypass.enable();
            StructureBuilder.build(Arrays.asList(builds.get(idx).cmds));
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_(); // dim background
        title("\u00a7eStructures (" + builds.size() + ")");

        for (int i = 0; i < gridButtons.size(); i++) {
            ModButton mb = gridButtons.get(i);
            // The current scroll is subtracted from the stored base y every frame.
            int y = baseY.get(i) - scroll;
            mb.field_146129_i = y;
            // A button is marked visible only if it lies wholly inside the band, with 2 px of
            // slack. One that straddles an edge is hidden.
            mb.field_146125_m = (y >= contentTop - 2) && (y + BH <= contentBottom + 2);
        }

        int ms = maxScroll();
        if (ms > 0) {
            // The track is 4 px wide and sits 6 px in from the right edge of the panel.
            int barX = panelX + panelW - 6;
            int viewH = contentBottom - contentTop;
            func_73734_a(barX, contentTop, barX + 4, contentBottom, 0x55000000);
            // The thumb shrinks as content grows. With viewH 176 and ms 176 it is 176*176/352 = 88
            // px, and never less than 18 px.
            int thumbH = Math.max(18, viewH * viewH / (viewH + ms));
            // The thumb moves from contentTop at scroll 0 to contentTop + viewH - thumbH at
            // maximum scroll.
            int thumbY = contentTop + (viewH - thumbH) * scroll / ms;
            func_73734_a(barX, thumbY, barX + 4, thumbY + thumbH, Theme.getAccent());
        }
        // The base draw runs last, so the buttons are painted over the track.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

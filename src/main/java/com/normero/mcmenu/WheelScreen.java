/*
 * A wheel-of-fortune screen where SPIN settles the bet at once through Gamble by picking a random
 * segment and crediting the bet times its multiplier. A tick-driven countdown then moves a
 * highlight around the 16-cell grid, and the result message and sound appear only when it ends.
 * The tick method and the drawing share spinPos, anim and landed, and spin() will not start while
 * anim is still running.
 */
package com.normero.mcmenu;

import java.io.IOException;
import java.util.Random;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/** Wheel of Fortune — spins across a set of multiplier segments. */
public class WheelScreen extends MenuBase {

    // Multiplier segments (payout = bet * mult; 0 = lose, 1 = return bet).
    private static final int[] SEG = { 0,1,2,0,3,1,5,0,2,1,10,0,2,1,3,0 };

    public WheelScreen(GuiScreen parent) { super(parent); }

    /**
     * Stays -1 until the first spin, so no cell gets the white outline before then.
     */
    private int landed = -1;
    private int spinPos = 0;
    private int anim = 0;
    private String msg = "\u00A77Spin the wheel!";
    private String finalMsg = "";
    private final Random rng = new Random();

    private static final int ID_SPIN = 1, ID_BACK2 = 2;

    @Override
    public void func_73876_c() {
        if (anim > 0) {
            spinPos = (spinPos + 1) % SEG.length;  // rolling animation
            anim--;
            if (anim == 0) {
                msg = finalMsg;
                // Only WIN messages begin with the green colour code, so a push plays the lose
                // sound too.
                if (finalMsg.startsWith("\u00A7a")) Sfx.win(); else Sfx.lose();
            }
        }
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        field_146292_n.add(new ModButton(ID_SPIN, field_146294_l/2 - 160, field_146295_m - 26, 150, 20, "SPIN"));
        field_146292_n.add(new ModButton(ID_BACK2, field_146294_l/2 + 10, field_146295_m - 26, 150, 20, "\u00A77< Back"));
    }

    @Override
    protected void func_146284_a(GuiButton b) throws IOException {
        if (b.field_146127_k == ID_BACK2) field_146297_k.func_147108_a(parent);
        else if (b.field_146127_k == ID_SPIN) spin();
    }

    private void spin() {
        // Blocks a second bet while animating, since that bet would replace finalMsg before it is
        // shown.
        if (anim > 0) return;
        if (!Gamble.canBet()) { msg = "\u00A7cNot enough coins for that bet."; return; }
        long bet = Gamble.bet();
        // The bet is removed first and the return added after, so a bet of 100 nets +200 on a 3x
        // segment and -100 on a 0x segment.
        Gamble.add(-bet);
        Sfx.spin();
        landed = rng.nextInt(SEG.length);
        int mult = SEG[landed];
        long ret = bet * mult;
        Gamble.add(ret);
        Gamble.result(ret - bet);
        finalMsg = (mult == 0) ? "\u00A7cLose - 0x"
                 : (mult == 1) ? "\u00A7ePush - 1x"
                 : "\u00A7aWIN " + mult + "x  +" + (ret - bet);
        spinPos = 0;
        // spinPos starts at 0 and advances once per tick, so after 48 + landed ticks it rests on
        // landed; landed 10 gives 58 ticks, and 58 % 16 = 10.
        anim = SEG.length * 3 + landed; // spin a few laps, land on the result
        msg = "\u00A77Spinning...";
    }

    private int color(int mult) {
        if (mult == 0) return 0xFFCC2222;
        if (mult == 1) return 0xFF555555;
        // Checked after 0 and 1, so 2x and 3x fall through to green while 5x and 10x are gold.
        if (mult >= 5) return 0xFFFFC107;
        return 0xFF2E7D32;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        title("\u00A7dWheel of Fortune");
        casinoHeader();

        Casino.felt(panelX + 8, 60, panelW - 16, field_146295_m - 94);

        int cols = 8;
        int rows = (SEG.length + cols - 1) / cols;
        int gap = 6;
        int ch = 40;
        int gx = panelX + 12, gy = 80;
        int availW = panelW - 24;
        // Eight columns share the width left after seven 6-pixel gaps.
        int cw = (availW - (cols - 1) * gap) / cols;
        for (int i = 0; i < SEG.length; i++) {
            int c = i % cols, r = i / cols;
            int x = gx + c * (cw + gap), y = gy + r * (ch + gap);
            int hi = (anim > 0) ? spinPos : landed;
            Gui.func_73734_a(x, y, x + cw, y + ch, color(SEG[i]));
            Theme.outline(x, y, cw, ch, i == hi ? 0xFFFFFFFF : Theme.OUTLINE);
            func_73732_a(field_146289_q, "\u00A7f" + SEG[i] + "x", x + cw / 2, y + ch / 2 - 4, 0xFFFFFF);
        }

        func_73732_a(field_146289_q, msg, field_146294_l / 2, gy + rows * (ch + gap) + 8, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

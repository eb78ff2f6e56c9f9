/*
 * Runs a one-die High-Low bet. play settles the whole bet when a button is pressed: it takes the
 * stake, picks the roll and stores the result text. func_73876_c then counts anim down, tumbling a
 * random face on each call, and at zero it shows the stored text and plays a win or lose sound.
 * The drawing code reads anim to choose between the tumbling face and the real roll.
 */
package com.normero.mcmenu;

import java.io.IOException;
import java.util.Random;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/**
 * High-Low dice. Pick Low (1-3) or High (4-6). A wrong guess loses the bet;
 * a right one pays double. The tumbling face during the roll is only visual.
 */
public class DiceScreen extends MenuBase {

    /**
     * Settled outcome from play. It is drawn only once anim reaches zero; displayRoll is just the
     * tumbling face.
     */
    private int roll = 1;
    private int displayRoll = 1;
    /**
     * Calls of func_73876_c left before the result shows. While it is nonzero, play also refuses
     * new bets.
     */
    private int anim = 0;
    private String msg = "\u00a77Low (1-3) or High (4-6)?";
    private String finalMsg = "";
    private final Random rng = new Random();

    private static final int ID_LOW = 1;
    private static final int ID_HIGH = 2;
    private static final int ID_BACK2 = 3;

    public DiceScreen(GuiScreen parent) { super(parent); }

    @Override
    public void func_73876_c() {
        if (anim > 0) {
            // These draws only change the shown face; roll was already fixed in play.
            displayRoll = rng.nextInt(6) + 1;
            anim--;
            if (anim == 0) {
                msg = finalMsg;
                if (finalMsg.startsWith("\u00a7a")) Sfx.win(); else Sfx.lose();
            }
        }
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        int cx = field_146294_l / 2;

        field_146292_n.add(new ModButton(ID_LOW, cx - 160, field_146295_m / 2 + 30, 150, 24, "LOW (1-3)  2x"));
        field_146292_n.add(new ModButton(ID_HIGH, cx + 10, field_146295_m / 2 + 30, 150, 24, "HIGH (4-6)  2x"));
        field_146292_n.add(new ModButton(ID_BACK2, cx - 55, field_146295_m - 26, 110, 18, "\u00a77< Back"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == ID_BACK2) { field_146297_k.func_147108_a(parent); return; }
        if (button.field_146127_k == ID_LOW)  play(false);
        else if (button.field_146127_k == ID_HIGH) play(true);
    }

    private void play(boolean high) {
        // Ignoring presses while rolling stops a second bet from overwriting finalMsg before the
        // first result is shown.
        if (anim > 0) return;
        if (!Gamble.canBet()) { msg = "\u00a7cNot enough coins for that bet."; return; }
        // The stake is removed first and a win adds back twice the stake. With a bet of 10: -10
        // then +20 is a net +10, and result(10) is recorded; a loss nets -10 and records -10.
        long bet = Gamble.bet();
        Gamble.add(-bet);
        // Faces 1-3 count as low and 4-6 as high, so each side covers 3 of the 6 faces.
        roll = rng.nextInt(6) + 1;
        boolean rolledHigh = roll >= 4;
        if (rolledHigh == high) {
            long won = bet * 2L;
            Gamble.add(won);
            Gamble.result(bet);
            finalMsg = "\u00a7aRolled " + roll + " - WIN +" + won;
        } else {
            Gamble.result(-bet);
            finalMsg = "\u00a7cRolled " + roll + " - lose " + bet;
        }
        anim = 14;
        msg = "\u00a77Rolling...";
        Sfx.spin();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        title("\u00a7dHigh-Low Dice");
        casinoHeader();
        Casino.felt(panelX + 8, 60, panelW - 16, field_146295_m - 94);
        int cx = field_146294_l / 2;
        int cy = field_146295_m / 2 - 46;
        // Die face: white box with a pip pattern for the shown value.
        int s = 56;
        int x = cx - s / 2;
        Gui.func_73734_a(x + 2, cy, x + s - 2, cy + s, 0xFFF8F8F8);
        Gui.func_73734_a(x, cy + 2, x + s, cy + s - 2, 0xFFF8F8F8);
        Casino.outline(x, cy, s, s, 0xFF202020);
        for (int[] pp : pipsFor(anim > 0 ? displayRoll : roll)) {
            Casino.circle(x + pp[0], cy + pp[1], 4, 0xFF1A1A1A);
        }
        func_73732_a(field_146289_q, msg, cx, field_146295_m / 2 + 62, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * Returns pip centres for a face value on a 14/28/42 grid inside the 56 px die; for example 4
     * gives the four corners. Any value other than 1-5 draws the six-pip layout.
     */
    private int[][] pipsFor(int n) {
        // Pip offsets within a 56px die face.
        int a = 14, m = 28, b = 42;
        switch (n) {
            case 1: return new int[][]{{m, m}};
            case 2: return new int[][]{{a, a}, {b, b}};
            case 3: return new int[][]{{a, a}, {m, m}, {b, b}};
            case 4: return new int[][]{{a, a}, {b, a}, {a, b}, {b, b}};
            case 5: return new int[][]{{a, a}, {b, a}, {m, m}, {a, b}, {b, b}};
            default: return new int[][]{{a, a}, {b, a}, {a, m}, {b, m}, {a, b}, {b, b}};
        }
    }
}

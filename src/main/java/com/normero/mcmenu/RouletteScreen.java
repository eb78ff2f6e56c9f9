/*
 * Runs a single-zero roulette game against the Gamble coin balance. A bet button settles the
 * outcome at once, then a 16-tick animation shows random numbers before the result message
 * appears. spin deducts the stake, draws 0..36, credits any payout and stores finalMsg; the tick
 * handler counts anim down and, at zero, swaps msg to finalMsg and plays a sound. New spins are
 * refused while anim is non-zero.
 */
package com.normero.mcmenu;

import java.io.IOException;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import org.lwjgl.input.Keyboard;

/**
 * Roulette betting screen.
 *
 * Betting types:
 *   - Number (0..36): pays 36x the bet back (35x profit). Enter number in the text field.
 *   - Outside (red / black / even / odd / low / high): pays 2x the bet back.
 *
 * The spin animation shows random numbers for 16 ticks before settling
 * on the result. Red numbers are the
 * 1/3/5/7/9/12/14/16/18/19/21/23/25/27/30/32/34/36 set of the
 * single-zero wheel.
 */
public class RouletteScreen extends MenuBase {

    // Red numbers per the single-zero wheel.
    private static final Set<Integer> RED = new HashSet<>();
    static {
        // Any number from 1 to 36 not in this set counts as black; 0 counts as neither.
        for (int r : new int[]{1,3,5,7,9,12,14,16,18,19,21,23,25,27,30,32,34,36}) RED.add(r);
    }

    /**
     * -1 means no spin yet, drawn as a grey wheel showing ?; otherwise it holds the last result in
     * 0..36.
     */
    private int landed = -1;
    /**
     * Ticks left in the spin animation; spin sets it to 16 and the tick handler counts it down to
     * 0.
     */
    private int anim = 0;
    private int displayNum = 0;
    private String msg = "\u00A77Place a bet.";
    /**
     * Result text held back until the animation ends. The tick handler picks the win or lose sound
     * by whether it starts with the same prefix the win branch writes.
     */
    private String finalMsg = "";
    private final Random rng = new Random();

    private GuiTextField numField;

    private static final int ID_RED = 1, ID_BLACK = 2, ID_EVEN = 3,
        ID_ODD = 4, ID_LOW = 5, ID_HIGH = 6, ID_NUM = 7, ID_BACK2 = 8;

    public RouletteScreen(GuiScreen parent) { super(parent); }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        int cx = field_146294_l / 2;
        // Six betting types in a 3x2 grid, Number row above it and Back
        // at the very bottom.
        int gap = 8; int bh = 24;
        int inX = 18; // inset from both sides
        // With inX 18 on a 400-wide screen, inW is 364 and each of the three columns is (364-16)/3
        // = 116 wide, so the grid spans x 18 to 382.
        int inW = field_146294_l - 16 - 20;
        int bw = (inW - gap * 2) / 3;

        // Numeric bet row above grid.
        numField = new GuiTextField(0, field_146289_q, cx - 40, 64, 44, 16);
        // Limits input to two characters, enough for 0..36; spin still range-checks the value.
        numField.func_146203_f(2);
        numField.func_146180_a("0");
        field_146292_n.add(new ModButton(ID_NUM, cx + 12, 63, 130, 18, "Bet Number (35x)"));

        int backY = field_146295_m - 26;
        // Rows stack upward from Back: on a 240-tall screen, Back is at 214, row two at 182 and
        // row one at 150. func_73863_a repeats this arithmetic for row1Y, so the two must change
        // together.
        int row2Y = backY - 8 - bh;
        int row1Y = row2Y - gap - bh;
        field_146292_n.add(new ModButton(ID_RED, inX, row1Y, bw, bh, "\u00A7cRED"));
        field_146292_n.add(new ModButton(ID_BLACK, inX + (bw + gap), row1Y, bw, bh, "\u00A78BLACK"));
        field_146292_n.add(new ModButton(ID_EVEN, inX + 2 * (bw + gap), row1Y, bw, bh, "EVEN"));
        field_146292_n.add(new ModButton(ID_ODD, inX, row2Y, bw, bh, "ODD"));
        field_146292_n.add(new ModButton(ID_LOW, inX + (bw + gap), row2Y, bw, bh, "1-18"));
        field_146292_n.add(new ModButton(ID_HIGH, inX + 2 * (bw + gap), row2Y, bw, bh, "19-36"));
        field_146292_n.add(new ModButton(ID_BACK2, cx - 55, backY, 110, 18, "\u00A77< Back"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == ID_BACK2) {
            field_146297_k.func_147108_a(parent); return;
        }
        // Every id other than Back, including the number button, is treated as a bet.
        spin(button.field_146127_k);
    }

    private void spin(int betId) {
        // Spins are ignored during the animation, so a new spin cannot replace the result before
        // it is shown.
        if (anim > 0) return;
        if (!Gamble.canBet()) { msg = "\u00A7cNot enough coins for that bet."; return; }
        int pick = -1;
        if (betId == ID_NUM) {
            // Non-numeric text becomes -1 and gets the range message. Rejected input costs
            // nothing, because the stake is deducted only after this check.
            try { pick = Integer.parseInt(numField.func_146179_b().trim()); }
            catch (Exception e) { pick = -1; }
            if (pick < 0 || pick > 36) { msg = "\u00A7cEnter a number 0-36."; return; }
        }
        long bet = Gamble.bet();
        // The stake is removed first and winnings are added back whole: a winning outside bet of
        // 10 nets +10, and a winning straight bet of 10 nets +350.
        Gamble.add(-bet);
        landed = rng.nextInt(37);

        boolean win = false;
        // The multiplier is the total returned, stake included: 2 for outside bets and 36 for a
        // straight number.
        long payMult = 2; // default outside-bet payout
        if (betId == ID_NUM) {
            win = landed == pick;
            payMult = 36;
        } else if (landed == 0) {
            win = false; // green 0 loses all outside bets
        } else {
            switch (betId) {
                case ID_RED: win = RED.contains(landed); break;
                case ID_BLACK: win = !RED.contains(landed); break;
                case ID_EVEN: win = (landed % 2 == 0); break;
                case ID_ODD: win = (landed % 2 == 1); break;
                case ID_LOW: win = (landed <= 18); break;
                case ID_HIGH: win = (landed >= 19); break;
            }
        }
        if (win) {
            Gamble.add(bet * payMult);
            // result receives the net profit, bet*(payMult-1), while the message shows the gross
            // amount paid back.
            Gamble.result(bet * (payMult - 1));
            finalMsg = "\u00A7aWIN! +" + (bet * payMult);
        } else {
            Gamble.result(-bet);
            finalMsg = "\u00A7cLost " + bet + (landed == 0 && betId != ID_NUM ? " (green 0)" : "");
        }
        anim = 16;
        msg = "\u00A77Spinning...";
        Sfx.spin();
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        numField.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (numField.func_146206_l()) {
            numField.func_146201_a(typedChar, keyCode);
            // While the field has focus, keys go only to it, except Escape, which also reaches the
            // superclass.
            if (keyCode != Keyboard.KEY_ESCAPE) return;
        }
        super.func_73869_a(typedChar, keyCode);
    }

    @Override
    public void func_73876_c() {
        // numField stays null until init runs, hence the check.
        if (numField != null) numField.func_146178_a();
        if (anim > 0) {
            displayNum = rng.nextInt(37);
            anim--;
            if (anim == 0) {
                msg = finalMsg;
                if (finalMsg.startsWith("\u00A7a")) Sfx.win(); else Sfx.lose();
            }
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        title("\u00A7dRoulette");
        casinoHeader();
        func_73731_b(field_146289_q, "\u00A77Number:", field_146294_l / 2 - 92, 66, 0xAAAAAA);
        numField.func_146194_f();

        // Felt table in the upper area above the button grid.
        int feltTop = 86;
        // Must match row1Y in func_73866_w_; the wheel is centred halfway between the felt top and
        // that row.
        int row1Y = field_146295_m - 26 - 8 - 24 - 8 - 24;
        Casino.felt(panelX + 8, feltTop, panelW - 16, field_146295_m - 22 - feltTop - 2);

        int cx = field_146294_l / 2;
        int wcy = (feltTop + row1Y) / 2 - 6;
        int shown = anim > 0 ? displayNum : landed;
        // Grey before any spin, green for 0, red for RED members and near-black for every other
        // number.
        int col = shown < 0 ? 0xFF404040
                : shown == 0 ? 0xFF2E7D32
                : RED.contains(shown) ? 0xFFCC2222 : 0xFF181818;
        Casino.circle(cx, wcy, 36, 0xFFC9A227);
        Casino.circle(cx, wcy, 32, 0xFF201810);
        Casino.circle(cx, wcy, 28, col);
        String n = shown < 0 ? "?" : String.valueOf(shown);
        func_73732_a(field_146289_q, "\u00A7f\u00A7l" + n, cx, wcy - 4, 0xFFFFFF);

        func_73732_a(field_146289_q, msg, cx, row1Y - 12, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

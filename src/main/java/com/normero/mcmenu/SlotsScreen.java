/*
 * Runs a three-reel slot machine against the Gamble balance. A spin settles at once: the bet is
 * deducted, the reels are chosen at random, and any winnings are credited. The screen then plays
 * an 18-tick animation, driven by func_73876_c counting anim down. The result text and the win or
 * lose sound appear only when anim reaches zero. While anim is positive, further spins are ignored
 * and reelSymbol shows cycling symbols, with the reels stopping left to right.
 */
package com.normero.mcmenu;

import java.io.IOException;
import java.util.Random;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;

public class SlotsScreen extends MenuBase {

    /**
     * Six reel symbols with colour codes. Index 0 is the jackpot symbol in spin's payout.
     */
    private static final String[] SYM = {"\u00a7c7", "\u00a76B", "\u00a7e*", "\u00a7bD", "\u00a7dC", "\u00a7aL"};

    /**
     * Starts on three different symbols, so the idle display before the first spin shows no match.
     */
    private final int[] reels = {0, 1, 2};
    private String msg = "\u00a77Set your bet and spin!";
    private String finalMsg = "";
    private int anim = 0;
    private final Random rng = new Random();

    public SlotsScreen(GuiScreen parent) { super(parent); }

    @Override
    public void func_73876_c() {
        if (anim > 0) {
            anim--;
            // Only a win message starts with the green code, so the prefix picks the sound.
            if (anim == 0) { msg = finalMsg; if (finalMsg.startsWith("\u00a7a")) { Sfx.win(); } else { Sfx.lose(); } }  // resolve after the roll
        }
    }

    private static final int ID_SPIN = 1, ID_BACK2 = 2;

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        this.field_146292_n.add(new ModButton(ID_SPIN, field_146294_l / 2 - 160, field_146295_m - 26, 150, 20, "SPIN"));
        this.field_146292_n.add(new ModButton(ID_BACK2, field_146294_l / 2 + 10, field_146295_m - 26, 150, 20, "\u00a77< Back"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == ID_BACK2) { field_146297_k.func_147108_a(parent); return; }
        if (button.field_146127_k == ID_SPIN) { spin(); }
    }

    private void spin() {
        if (anim > 0) return;
        if (!Gamble.canBet()) { msg = "\u00a7cNot enough coins for that bet."; return; }
        long bet = Gamble.bet();
        Gamble.add(-bet);
        Sfx.spin();
        for (int i = 0; i < 3; i++) reels[i] = rng.nextInt(SYM.length);

        long mult;
        // Three of a kind pays 25× for symbol 0 and 8× for any other symbol. Any pair pays 2×.
        if (reels[0] == reels[1] && reels[1] == reels[2]) mult = reels[0] == 0 ? 25 : 8; // 3x7 = jackpot
        else if (reels[0] == reels[1] || reels[1] == reels[2] || reels[0] == reels[2]) mult = 2;
        else mult = 0;

        long win = bet * mult;
        Gamble.add(win);
        // Receives the net change. With a bet of 10, a pair credits 20 for a net +10, while no
        // match gives −10.
        Gamble.result(win - bet);
        finalMsg = win > 0 ? ("\u00a7aWIN! +" + win + " coins") : ("\u00a7cNo match. -" + bet);
        anim = 18;
        msg = "\u00a77Spinning...";
    }

    private int reelSymbol(int i) {
        int stop = (2 - i) * 4;
        // Reel i stops once anim falls to (2 − i) × 4, that is 8, 4 and 0. Before that it cycles
        // with anim: at anim 10, reel 0 shows 10 % 6 = 4.
        if (anim > stop) return (anim + i * 2) % SYM.length;
        return reels[i];
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        title("\u00a7dSlots");
        casinoHeader();
        Casino.felt(panelX + 8, 60, panelW - 16, field_146295_m - 94);

        int cx = field_146294_l / 2, cy = field_146295_m / 2 - 20;
        int rw = 70, gap = 12;
        int sx = cx - (3 * rw + 2 * gap) / 2;

        // machine cabinet behind the reels
        int cabX = sx - 12, cabY = cy - 12, cabW = 3 * rw + 2 * gap + 24, cabH = rw + 24;
        Theme.gradient(cabX, cabY, cabX + cabW, cabY + cabH, 0xFF3A2A0C, 0xFF1A1206);
        Casino.outline(cabX, cabY, cabW, cabH, 0xFFC9A227);

        for (int i = 0; i < 3; i++) {
            int x = sx + i * (rw + gap);
            Gui.func_73734_a(x, cy, x + rw, cy + rw, 0xFF0E1218);
            Casino.outline(x, cy, rw, rw, 0xFF000000);
            GlStateManager.func_179094_E();
            // The matrix is pushed, moved to the reel centre and scaled 3×. The text is then
            // centred by shifting it left by half its unscaled width.
            GlStateManager.func_179109_b(x + rw / 2f, cy + rw / 2f - 12, 0f);
            GlStateManager.func_179152_a(3f, 3f, 1f);
            String s = SYM[reelSymbol(i)];
            field_146289_q.func_175063_a(s, -field_146289_q.func_78256_a(s) / 2f, 0f, 0xFFFFFF);
            GlStateManager.func_179121_F();
        }
        this.func_73732_a(field_146289_q, msg, cx, cy + rw + 14, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

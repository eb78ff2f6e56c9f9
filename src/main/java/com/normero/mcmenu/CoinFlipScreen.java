package com.normero.mcmenu;

import java.io.IOException;
import java.util.Random;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;

/**
 * Coin Flip - heads or tails, 2x the wager. Pick a side and wait for the
 * spinning coin to land.
 */
public class CoinFlipScreen extends MenuBase {

    private String result = "";
    private String msg = "\u00A77Pick heads or tails.";
    // finalMsg is what the win/lose line reveals once the spin settles -
    // msg holds a neutral placeholder while it's still spinning so the
    // outcome text doesn't leak before the coin lands.
    private String finalMsg = "";
    /**
     * Ticks left in the spin; the flip lasts 16 ticks and new flips are ignored while it is above
     * 0.
     */
    private int anim = 0;
    private final Random rng = new Random();

    public CoinFlipScreen(GuiScreen parent) { super(parent); }

    @Override
    public void func_73876_c() {
        if (anim > 0) {
            anim--;
            // Win is told apart by the green colour code at the start of finalMsg, so changing
            // that prefix changes which sound plays.
            if (anim == 0) { msg = finalMsg; if (finalMsg.startsWith("\u00A7a")) Sfx.win(); else Sfx.lose(); }
        }
    }

    private static final int ID_HEADS = 1, ID_TAILS = 2, ID_BACK2 = 3;

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        int cx = this.field_146294_l / 2;
        this.field_146292_n.add(new ModButton(ID_HEADS, cx - 160, field_146295_m / 2 + 20, 150, 24, "HEADS"));
        this.field_146292_n.add(new ModButton(ID_TAILS, cx + 10,  field_146295_m / 2 + 20, 150, 24, "TAILS"));
        this.field_146292_n.add(new ModButton(ID_BACK2, cx - 55, field_146295_m - 26, 110, 18, "\u00A77< Back"));
    }

    @Override
    protected void func_146284_a(GuiButton b) throws IOException {
        if (b.field_146127_k == ID_BACK2) { field_146297_k.func_147108_a(parent); return; }
        if (b.field_146127_k == ID_HEADS) flip(true);
        else if (b.field_146127_k == ID_TAILS) flip(false);
    }

    private void flip(boolean heads) {
        if (anim > 0) return;
        if (!Gamble.canBet()) { msg = "\u00A7cNot enough coins for that bet."; return; }
        // The stake is taken up front; a win pays back twice it. Bet 10: -10, then +20, net +10; a
        // loss keeps the -10.
        long bet = Gamble.bet();
        Gamble.add(-bet);
        // The outcome is fixed here, at the click; the spin is only display.
        boolean landed = rng.nextBoolean();
        result = landed ? "\u00A7eHEADS" : "\u00A7bTAILS";
        // Gamble.result gets the net change (+bet or -bet), while the message shows the gross
        // payout bet * 2.
        if (landed == heads) { Gamble.add(bet * 2); Gamble.result(bet); finalMsg = "\u00A7aYou called it! +" + (bet * 2); }
        else { Gamble.result(-bet); finalMsg = "\u00A7cNope. -" + bet; }
        anim = 16;
        msg = "\u00A77Flipping...";
        Sfx.spin();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        title("\u00A7dCoin Flip");
        casinoHeader();
        // A felt table to toss the coin on.
        Casino.felt(panelX + 8, 60, panelW - 16, field_146295_m - 94);
        int cx = this.field_146294_l / 2, cy = this.field_146295_m / 2 - 40;

        // Toss "animation": the coin squashes and the shown face alternates while anim runs.
        double phase = anim > 0 ? ((16 - anim) / 16.0) * Math.PI * 6 : 0;
        // Width never drops below 0.08 so the disc stays visible edge-on.
        float sx = anim > 0 ? Math.max(0.08f, (float) Math.abs(Math.cos(phase))) : 1f;
        String face = anim > 0 ? (((int) (phase / Math.PI)) % 2 == 0 ? "H" : "T")
                              : (result.isEmpty() ? "?" : (result.contains("HEADS") ? "H" : "T"));
        drawCoin(cx, cy, 30, sx, face);

        // The result line stays blank until the spin has finished.
        this.func_73732_a(this.field_146289_q, anim <= 0 && !result.isEmpty() ? result : "", cx, cy + 36, 0xFFFFFF);
        this.func_73732_a(this.field_146289_q, msg, cx, this.field_146295_m / 2 + 54, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /** Flat disc that squashes horizontally (sx) to read as spinning on its edge. */
    private void drawCoin(int cx, int cy, int r, float sx, String face) {
        // Push and pop keep the horizontal squash on the disc only; the letter is drawn after at
        // normal width.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(cx, cy, 0);
        GlStateManager.func_179152_a(sx, 1f, 1f);
        Casino.circle(0, 0, r, 0xFF7A5A12);
        Casino.circle(0, 0, r - 3, 0xFFF3C223);
        GlStateManager.func_179121_F();
        // Face letter, drawn only when the coin is wide enough to read.
        if (sx > 0.5f) drawBig("\u00A70" + face, cx, cy - 7);
    }

    private void drawBig(String s, int cx, int cy) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(cx, cy, 0);
        GlStateManager.func_179152_a(2f, 2f, 1f);
        field_146289_q.func_175063_a(s, -field_146289_q.func_78256_a(s) / 2f, 0, 0xFFFFFF);
        GlStateManager.func_179121_F();
    }
}

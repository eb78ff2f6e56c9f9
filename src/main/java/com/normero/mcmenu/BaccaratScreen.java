/*
 * Plays one-click rounds of baccarat. A bet button charges the stake through Gamble and deals two
 * cards to each side. Each side may then take a third card before the round pays out and sets a
 * result line. The render method shows that line with both hands. The pl and bk lists keep their
 * cards after a round, so the last hands stay on screen until the next bet clears them.
 */
package com.normero.mcmenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

public class BaccaratScreen extends MenuBase
{
    /**
     * Cards are stored as ranks 1 to 13. pl and bk start empty, and until the first round fills
     * them the render method shows "-" instead of a total.
     */
    private final List<Integer> pl = new ArrayList<Integer>();
    private final List<Integer> bk = new ArrayList<Integer>();
    private String msg = "\u00a77Bet Player, Banker or Tie.";
    private final Random rng = new Random();

    private static final int ID_PLAYER = 1;
    private static final int ID_BANKER = 2;
    private static final int ID_TIE = 3;
    private static final int ID_BACK2 = 4;

    public BaccaratScreen(GuiScreen parent)
    {
        super(parent);
    }

    @Override
    public void func_73866_w_()
    {
        field_146292_n.clear();
        int cx = field_146294_l / 2;
        int bw = 130;
        int gap = 8;
        int y = field_146295_m - 60;
        // Three 130-wide buttons with two 8-pixel gaps span 406 pixels, so sx = cx - 203 centres
        // the row on cx.
        int sx = cx - (bw * 3 + gap * 2) / 2;
        field_146292_n.add(new ModButton(ID_PLAYER, sx, y, bw, 24, "PLAYER 2x"));
        field_146292_n.add(new ModButton(ID_BANKER, sx + bw + gap, y, bw, 24, "BANKER 1.95x"));
        field_146292_n.add(new ModButton(ID_TIE, sx + (bw + gap) * 2, y, bw, 24, "TIE 9x"));
        field_146292_n.add(new ModButton(ID_BACK2, cx - 55, field_146295_m - 26, 110, 18, "\u00a77< Back"));
    }

    private int draw()
    {
        return rng.nextInt(13) + 1;
    }

    /**
     * Ranks 10 to 13 count 0 and every other rank counts its face value, so an ace counts 1.
     */
    private int bval(int card)
    {
        return card >= 10 ? 0 : card;
    }

    private int total(List<Integer> h)
    {
        int t = 0;
        for (int c : h)
            t += bval(c);
        // Only the last digit of the sum counts; for example, 7 and 8 sum to 15 and give a total
        // of 5.
        return t % 10;
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException
    {
        if (button.field_146127_k == ID_BACK2)
        {
            field_146297_k.func_147108_a(parent);
            return;
        }
        play(button.field_146127_k);
    }

    private void play(int betId)
    {
        if (!Gamble.canBet())
        {
            msg = "\u00a7cNot enough coins for that bet.";
            return;
        }
        long bet = Gamble.bet();
        // The stake leaves the balance up front. ret below is the gross amount paid back, so the
        // net change is ret - bet.
        Gamble.add(-bet);
        pl.clear();
        bk.clear();
        pl.add(draw());
        pl.add(draw());
        bk.add(draw());
        bk.add(draw());
        int pt = total(pl);
        int bt = total(bk);
        // A total of 8 or 9 on either side ends the deal at two cards each. Otherwise each side
        // takes a third card on 5 or below, and the banker's draw does not depend on the player's
        // third card.
        if (pt < 8 && bt < 8)
        {
            if (pt <= 5)
            {
                pl.add(draw());
                pt = total(pl);
            }
            if (bt <= 5)
            {
                bk.add(draw());
                bt = total(bk);
            }
        }
        boolean playerWin = pt > bt;
        boolean bankerWin = bt > pt;
        boolean tie = pt == bt;
        long ret = 0;
        if (tie)
        {
            // On a tie, a tie bet returns 9 times the stake and any other bet gets its stake back.
            ret = betId == ID_TIE ? bet * 9 : bet;
        }
        else if (betId == ID_PLAYER && playerWin)
            ret = bet * 2;
        else if (betId == ID_BANKER && bankerWin)
            ret = bet * 195 / 100;
        // The Banker payout uses integer division: a bet of 10 returns 1950 / 100 = 19, a net of
        // +9. A losing bet leaves ret at 0.
        Gamble.add(ret);
        Gamble.result(ret - bet);
        // A tie on a Player or Banker bet gives ret == bet, which is shown as a push.
        msg = "\u00a77P " + pt + "  vs  B " + bt + "  -  " + (ret > bet ? "\u00a7aWIN +" + (ret - bet) : (ret == bet ? "\u00a7ePush" : "\u00a7cLose"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        func_146276_q_();
        title("\u00a7dBaccarat");
        casinoHeader();
        Casino.felt(panelX + 8, 60, panelW - 16, field_146295_m - 94);
        int cx = field_146294_l / 2;
        func_73731_b(field_146289_q, "\u00a7bPlayer (" + (pl.isEmpty() ? "-" : total(pl)) + ")", cx - 190, 74, 0xFFFFFF);
        drawHand(pl, cx - 190, 86);
        func_73731_b(field_146289_q, "\u00a76Banker (" + (bk.isEmpty() ? "-" : total(bk)) + ")", cx + 40, 74, 0xFFFFFF);
        drawHand(bk, cx + 40, 86);
        func_73732_a(field_146289_q, msg, cx, 140, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private void drawHand(List<Integer> h, int x, int y)
    {
        for (int i = 0; i < h.size(); i++)
        {
            int c = h.get(i);
            // Cards sit 26 pixels apart, which leaves a 4-pixel gap between the 22-pixel-wide
            // faces.
            int xp = x + i * 26;
            String r = c == 1 ? "A" : (c == 11 ? "J" : (c == 12 ? "Q" : (c == 13 ? "K" : String.valueOf(c))));
            // A card is red when c + i is even.
            Casino.rankCard(field_146289_q, xp, y, 22, 32, r, (c + i) % 2 == 0);
        }
    }
}

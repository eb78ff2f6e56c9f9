/*
 * Runs a blackjack round as a small state machine: state is 0 before the first deal, 1 while the
 * player acts, and 2 once the round is settled. deal charges the stake through Gamble and fills
 * the player and dealer hands. hit, doubleDown and split change the active hand. advance either
 * moves on to the next split hand or, after the last one, plays the dealer and settles every hand.
 * Every frame, the render method sets each button's enabled flag from the current state, and it
 * hides the dealer's second card and total while state is 1.
 */
package com.normero.mcmenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

public class BlackjackScreen extends MenuBase
{
    /**
     * hands and handBets are parallel lists: handBets.get(i) is the stake on hands.get(i), and
     * active indexes both.
     */
    private final List<List<Integer>> hands = new ArrayList<List<Integer>>();
    private final List<Long> handBets = new ArrayList<Long>();
    private final List<Integer> dealer = new ArrayList<Integer>();
    private int active = 0;
    private int state = 0;
    private String msg = "\u00a77Press Deal to start.";
    private final Random rng = new Random();

    private static final int ID_HIT = 1;
    private static final int ID_STAND = 2;
    private static final int ID_DOUBLE = 3;
    private static final int ID_SPLIT = 4;
    private static final int ID_DEAL = 5;
    private static final int ID_BACK2 = 6;

    public BlackjackScreen(GuiScreen parent)
    {
        super(parent);
    }

    @Override
    public void func_73866_w_()
    {
        field_146292_n.clear();
        int gap = 5;
        int n = 6;
        int inX = 18;
        int inW = field_146294_l - 16 - 20;
        // Six equal buttons share the width minus 36 pixels, with five 5-pixel gaps. For example,
        // a width of 400 gives (364 - 25) / 6 = 56 pixels per button.
        int bw = (inW - (n - 1) * gap) / n;
        int y = field_146295_m - 24;
        field_146292_n.add(new ModButton(ID_HIT, inX + (bw + gap) * 0, y, bw, 18, "Hit"));
        field_146292_n.add(new ModButton(ID_STAND, inX + (bw + gap) * 1, y, bw, 18, "Stand"));
        field_146292_n.add(new ModButton(ID_DOUBLE, inX + (bw + gap) * 2, y, bw, 18, "Double"));
        field_146292_n.add(new ModButton(ID_SPLIT, inX + (bw + gap) * 3, y, bw, 18, "Split"));
        field_146292_n.add(new ModButton(ID_DEAL, inX + (bw + gap) * 4, y, bw, 18, "Deal"));
        field_146292_n.add(new ModButton(ID_BACK2, inX + (bw + gap) * 5, y, bw, 18, "\u00a77< Back"));
    }

    private int draw()
    {
        return rng.nextInt(13) + 1;
    }

    /**
     * Ranks 11 to 13 count 10, and each ace first counts 11. Then 10 is taken off per ace while
     * the total exceeds 21, so A, A, 9 goes from 31 to 21.
     */
    private int value(List<Integer> h)
    {
        int total = 0;
        int aces = 0;
        for (int c : h)
        {
            int v = c > 10 ? 10 : c;
            if (c == 1)
            {
                v = 11;
                aces++;
            }
            total += v;
        }
        while (total > 21 && aces > 0)
        {
            total -= 10;
            aces--;
        }
        return total;
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException
    {
        // Hit and Stand act only mid-round. Double and Split recheck the same rules that enable
        // their buttons, and deal itself ignores presses while state is 1.
        switch (button.field_146127_k)
        {
            case ID_HIT:
                if (state == 1)
                    hit();
                break;
            case ID_STAND:
                if (state == 1)
                    advance();
                break;
            case ID_DOUBLE:
                if (canDouble())
                    doubleDown();
                break;
            case ID_SPLIT:
                if (canSplit())
                    split();
                break;
            case ID_DEAL:
                deal();
                break;
            case ID_BACK2:
                field_146297_k.func_147108_a(parent);
                break;
        }
    }

    private List<Integer> hand()
    {
        return hands.get(active);
    }

    private boolean canDouble()
    {
        // state is tested first, so hand() and handBets.get(active) are not reached while hands is
        // still empty before the first deal.
        return state == 1 && hand().size() == 2 && Gamble.balance() >= handBets.get(active);
    }

    private boolean canSplit()
    {
        // Only one split per round is possible, because hands must hold a single hand. Pairs match
        // on cardVal, so 10 with K can be split, and the balance must cover a second, equal stake.
        return state == 1
                && hands.size() == 1
                && hand().size() == 2
                && cardVal(hand().get(0)) == cardVal(hand().get(1))
                && Gamble.balance() >= handBets.get(active);
    }

    private int cardVal(int c)
    {
        // Ranks above 10 count 10 and an ace counts 11. This is used only to compare the two cards
        // of a possible split.
        return c > 10 ? 10 : (c == 1 ? 11 : c);
    }

    private void deal()
    {
        if (state == 1)
            return;
        if (!Gamble.canBet())
        {
            msg = "\u00a7cNot enough coins for that bet.";
            return;
        }
        long stake = Gamble.bet();
        Gamble.add(-stake);
        hands.clear();
        handBets.clear();
        dealer.clear();
        List<Integer> h = new ArrayList<Integer>();
        h.add(draw());
        h.add(draw());
        hands.add(h);
        handBets.add(stake);
        dealer.add(draw());
        dealer.add(draw());
        active = 0;
        state = 1;
        msg = "\u00a77Hit, Stand, Double or Split.";
        // A two-card 21 settles at once. Against a dealer 21 the stake is returned; otherwise 5/2
        // of it is returned for a net of 3/2. With integer division, a stake of 5 returns 12 and
        // nets 7.
        if (value(h) == 21)
        {
            if (value(dealer) == 21)
            {
                Gamble.add(stake);
                Gamble.result(0);
                msg = "\u00a7ePush - both blackjack.";
            }
            else
            {
                Gamble.add(stake * 5 / 2);
                Gamble.result(stake * 3 / 2);
                msg = "\u00a7aBLACKJACK! +" + (stake * 3 / 2);
            }
            // Setting state to 2 here ends the round without advance, so the dealer draws no
            // further cards.
            state = 2;
        }
    }

    private void hit()
    {
        hand().add(draw());
        // A bust moves on to the next hand or to settlement. Reaching exactly 21 keeps the hand
        // active until Stand.
        if (value(hand()) > 21)
            advance();
    }

    private void doubleDown()
    {
        // Doubling charges the hand's current stake again and records twice that amount. The hand
        // then takes exactly one card and play leaves it.
        long extra = handBets.get(active);
        Gamble.add(-extra);
        handBets.set(active, extra * 2);
        hand().add(draw());
        advance();
    }

    private void split()
    {
        long stake = handBets.get(active);
        Gamble.add(-stake);
        List<Integer> h2 = new ArrayList<Integer>();
        // The second card moves to the new hand and each hand gets one fresh card. active stays 0,
        // so the first hand is played first, and advance later moves to the second.
        h2.add(hand().remove(1));
        hand().add(draw());
        h2.add(draw());
        hands.add(h2);
        handBets.add(stake);
        msg = "\u00a77Split! Playing hand 1.";
    }

    private void advance()
    {
        if (active < hands.size() - 1)
        {
            active++;
            msg = "\u00a77Playing hand " + (active + 1) + ".";
            return;
        }
        // The dealer draws until reaching at least 17, with value counting an ace as 11 whenever
        // that fits. This runs even when every player hand has busted.
        while (value(dealer) < 17)
            dealer.add(draw());
        int dv = value(dealer);
        long staked = 0;
        long returned = 0;
        boolean allBust = true;
        for (int i = 0; i < hands.size(); i++)
        {
            int pv = value(hands.get(i));
            long bet = handBets.get(i);
            staked += bet;
            // A busted hand returns nothing. A win returns twice its stake, and equal totals
            // return the stake.
            if (pv <= 21)
            {
                allBust = false;
                boolean win = dv > 21 || pv > dv;
                if (win)
                {
                    Gamble.add(bet * 2);
                    returned += bet * 2;
                }
                else if (pv == dv)
                {
                    Gamble.add(bet);
                    returned += bet;
                }
            }
        }
        // net compares all returns with all stakes, including doubled and split ones. For example,
        // two split hands of 10 where one wins and one loses return 20 against 20 staked, which
        // shows Push.
        long net = returned - staked;
        Gamble.result(net);
        msg = net > 0 ? "\u00a7aYou won " + net + " coins!" : (net == 0 ? "\u00a7ePush." : (allBust ? "\u00a7cBust." : "\u00a7cDealer wins."));
        state = 2;
    }

    private void setEnabled(int id, boolean on)
    {
        // Sets field_146124_l on every button whose id matches. The render method calls this each
        // frame, so the buttons follow state.
        for (GuiButton gb : field_146292_n)
            if (gb.field_146127_k == id)
                gb.field_146124_l = on;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        func_146276_q_();
        title("\u00a7dBlackjack");
        casinoHeader();
        Casino.felt(panelX + 8, 60, panelW - 16, field_146295_m - 94);
        setEnabled(ID_HIT, state == 1);
        setEnabled(ID_STAND, state == 1);
        setEnabled(ID_DOUBLE, canDouble());
        setEnabled(ID_SPLIT, canSplit());
        setEnabled(ID_DEAL, state != 1);
        int left = field_146294_l / 2 - 200;
        // While the round is live, the dealer's total is left out of the label and drawHand shows
        // the second card face down.
        boolean hideHole = state == 1;
        func_73731_b(field_146289_q, "\u00a77Dealer" + (hideHole ? "" : " (" + value(dealer) + ")"), left, 66, 0xFFFFFF);
        drawHand(dealer, left, 78, hideHole);
        int hy = 128;
        for (int i = 0; i < hands.size(); i++)
        {
            // Split hands sit 240 pixels apart, starting at the same left edge as the dealer's
            // hand.
            int hx = left + i * 240;
            boolean act = (i == active) && state == 1;
            func_73731_b(field_146289_q, (act ? "\u00a7e> " : "\u00a77") + "Hand " + (i + 1) + " (" + value(hands.get(i)) + ")  \u00a78bet " + handBets.get(i), hx, hy, 0xFFFFFF);
            drawHand(hands.get(i), hx, hy + 12, false);
        }
        func_73732_a(field_146289_q, msg, field_146294_l / 2, field_146295_m - 48, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private void drawHand(List<Integer> h, int x, int y, boolean hideSecond)
    {
        for (int i = 0; i < h.size(); i++)
        {
            int cxp = x + i * 24;
            // Only index 1 is ever drawn as a card back.
            if (hideSecond && i == 1)
            {
                Casino.cardBack(cxp, y, 22, 32);
            }
            else
            {
                int c = h.get(i);
                Casino.rankCard(field_146289_q, cxp, y, 22, 32, rank(c), (c + i) % 2 == 0);
            }
        }
    }

    private String rank(int c)
    {
        return c == 1 ? "A" : (c == 11 ? "J" : (c == 12 ? "Q" : (c == 13 ? "K" : String.valueOf(c))));
    }
}

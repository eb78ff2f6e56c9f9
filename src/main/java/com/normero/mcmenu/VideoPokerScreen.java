/*
 * Plays five-card draw poker against the Gamble coin balance. deal() takes the stake up front,
 * fills a 52-card list, shuffles it with rng and removes the top five cards. The Hold buttons flip
 * held[] while state is 1. draw() then replaces the unheld cards from the same list, scores the
 * hand with rank() and adds stake times the paytable entry back. Rendering works out button
 * enabling and Hold labels from state on every frame, so the handlers only need to set state.
 */
package com.normero.mcmenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/**
 * Jacks or Better video poker: Deal takes the bet and deals five cards from a shuffled deck, Hold
 * keeps cards, Draw replaces the rest from the same deck and pays by the paytable. state is 0
 * before the first deal, 1 while cards can be held, and 2 once the round is settled.
 */
public class VideoPokerScreen extends MenuBase
{
    /**
     * NAMES and PAYS are parallel and indexed by what rank() returns. Index 0 pays nothing.
     */
    private static final String[] NAMES = {
            "No win", "Jacks or Better", "Two Pair", "Three of a Kind", "Straight",
            "Flush", "Full House", "Four of a Kind", "Straight Flush", "Royal Flush" };
    /**
     * Multiples of the stake returned, not net profit. Index 1 returns the stake alone. A 50 stake
     * on Three of a Kind returns 150, a net of +100.
     */
    private static final int[] PAYS = { 0, 1, 2, 3, 4, 6, 9, 25, 50, 250 };

    /** Suit 0..3: spades, hearts, diamonds, clubs. Hearts and diamonds are red. */
    private static final String[] SUITS = { "\u2660", "\u2665", "\u2666", "\u2663" };

    /** A card is 0..51: rank c % 13 + 2 (2..14, ace 14), suit c / 13. */
    private final List<Integer> deck = new ArrayList<Integer>();
    private final int[] hand = new int[5];
    private final boolean[] held = new boolean[5];
    /**
     * Stake taken by the latest deal(), kept so draw() pays on that amount even if the bet setting
     * changes during the round.
     */
    private long stake = 0;
    private int state = 0;
    private String msg = "\u00a77Press Deal to start.";
    /**
     * Used only for the shuffle. CasinoTest seeds it by reflection under this field name, so
     * renaming it breaks those tests.
     */
    private final Random rng = new Random();

    private static final int ID_DEAL = 1;
    private static final int ID_DRAW = 2;
    private static final int ID_BACK2 = 3;
    /** Hold buttons are ID_HOLD + card index, 0..4. */
    private static final int ID_HOLD = 10;

    /**
     * Hold buttons sit 4 pixels under each card, at y CARD_Y + CARD_H + 4 = 130.
     */
    private static final int CARD_Y = 70;
    private static final int CARD_W = 40;
    private static final int CARD_H = 56;

    public VideoPokerScreen(GuiScreen parent)
    {
        super(parent);
    }

    /**
     * Example: with field_146294_l at 400, card 0 starts at x 10 and card 4 at x 186.
     */
    private int cardX(int i)
    {
        // Five 40-wide cards 44 apart on the left half; the paytable takes the right half.
        return field_146294_l / 2 - 190 + i * 44;
    }

    @Override
    public void func_73866_w_()
    {
        field_146292_n.clear();
        for (int i = 0; i < 5; i++)
            field_146292_n.add(new ModButton(ID_HOLD + i, cardX(i), CARD_Y + CARD_H + 4, CARD_W, 14, "Hold"));
        int cx = field_146294_l / 2;
        int bw = 120;
        int gap = 8;
        int y = field_146295_m - 24;
        // Three 120-wide buttons with two 8-pixel gaps: 376 wide, starting 188 left of centre.
        int sx = cx - (bw * 3 + gap * 2) / 2;
        field_146292_n.add(new ModButton(ID_DEAL, sx, y, bw, 18, "Deal"));
        field_146292_n.add(new ModButton(ID_DRAW, sx + bw + gap, y, bw, 18, "Draw"));
        field_146292_n.add(new ModButton(ID_BACK2, sx + (bw + gap) * 2, y, bw, 18, "\u00a77< Back"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException
    {
        int id = button.field_146127_k;
        if (id == ID_BACK2)
            field_146297_k.func_147108_a(parent);
        else if (id == ID_DEAL)
            deal();
        else if (id == ID_DRAW)
            draw();
        else if (id >= ID_HOLD && id < ID_HOLD + 5 && state == 1)
            held[id - ID_HOLD] = !held[id - ID_HOLD];
    }

    private void deal()
    {
        // Refuses a new deal mid-round, which would discard the stake already taken.
        if (state == 1)
            return;
        // canBet is checked before anything changes, so a refused deal leaves hand, stake and
        // state as they were.
        if (!Gamble.canBet())
        {
            msg = "\u00a7cNot enough coins for that bet.";
            return;
        }
        stake = Gamble.bet();
        Gamble.add(-stake);
        deck.clear();
        for (int c = 0; c < 52; c++)
            deck.add(c);
        Collections.shuffle(deck, rng);
        for (int i = 0; i < 5; i++)
        {
            // Five removals from the front leave 47 cards. That covers the at most five
            // replacements draw() can take, so the list never runs out within a round.
            hand[i] = deck.remove(0);
            held[i] = false;
        }
        state = 1;
        msg = "\u00a77Hold cards, then Draw.";
    }

    private void draw()
    {
        // Only a dealt, unsettled round can draw. A second press after settling does nothing.
        if (state != 1)
            return;
        for (int i = 0; i < 5; i++)
            if (!held[i])
                hand[i] = deck.remove(0);
        int[] ranks = new int[5];
        int[] suits = new int[5];
        for (int i = 0; i < 5; i++)
        {
            ranks[i] = hand[i] % 13 + 2;
            suits[i] = hand[i] / 13;
        }
        // Cards map to rank and suit by the same % 13 and / 13 split that rendering uses.
        int h = rank(ranks, suits);
        // The stake left the balance at Deal, so the whole return goes back: Jacks or Better
        // returns the stake alone, a net of 0.
        long ret = stake * PAYS[h];
        Gamble.add(ret);
        // The net goes to Gamble.result. With a 50 stake, Two Pair returns 100 for a net of +50,
        // and a losing hand records -50.
        Gamble.result(ret - stake);
        String col = ret > stake ? "\u00a7a" : (ret == stake ? "\u00a7e" : "\u00a7c");
        // The colour prefix depends on whether ret is above, equal to or below the stake. "pays"
        // is added only when ret is above zero.
        msg = col + NAMES[h] + (ret > 0 ? " - pays " + ret : ".");
        // State 2 enables Deal again through the per-frame enabling in func_73863_a.
        state = 2;
    }

    /**
     * Ranks a five-card hand and returns its index into NAMES and PAYS. ranks are 2..14 with
     * J=11, Q=12, K=13, A=14 (1 is also taken as an ace); suits are only compared for equality.
     */
    private static int rank(int[] ranks, int[] suits)
    {
        // Indexed directly by rank value. Slots 0 and 1 stay empty because rank 1 is counted as
        // 14.
        int[] counts = new int[15];
        for (int r : ranks)
            counts[r == 1 ? 14 : r]++;
        boolean flush = true;
        for (int s : suits)
            if (s != suits[0])
                flush = false;
        int pairs = 0;
        boolean highPair = false;
        boolean three = false;
        boolean four = false;
        int distinct = 0;
        // low starts above every rank and high below every rank, so the first rank present sets
        // both.
        int low = 15;
        int high = 0;
        for (int r = 2; r <= 14; r++)
        {
            if (counts[r] == 0)
                continue;
            distinct++;
            low = Math.min(low, r);
            high = r;
            // Each rank is put in exactly one bucket, so a rank held four times never also counts
            // as three or as a pair.
            if (counts[r] == 4)
                four = true;
            else if (counts[r] == 3)
                three = true;
            else if (counts[r] == 2)
            {
                pairs++;
                // Only pairs of J, Q, K or A count. A lone pair of tens returns 0.
                if (r >= 11)
                    highPair = true;
            }
        }
        // Five different ranks spanning 4, or the wheel A-2-3-4-5 with the ace low.
        boolean straight = distinct == 5
                && (high - low == 4 || (counts[14] == 1 && counts[2] == 1 && counts[3] == 1 && counts[4] == 1 && counts[5] == 1));
        if (straight && flush)
            return low == 10 ? 9 : 8;
        if (four)
            return 7;
        // A full house needs a set plus exactly one pair. Four of a kind already returned above,
        // so it cannot reach this line.
        if (three && pairs == 1)
            return 6;
        if (flush)
            return 5;
        if (straight)
            return 4;
        if (three)
            return 3;
        if (pairs == 2)
            return 2;
        return highPair ? 1 : 0;
    }

    private void setEnabled(int id, boolean on)
    {
        // Sets field_146124_l on every button carrying id, not just the first match.
        for (GuiButton gb : field_146292_n)
            if (gb.field_146127_k == id)
                gb.field_146124_l = on;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        func_146276_q_();
        title("\u00a7dVideo Poker");
        casinoHeader();
        Casino.felt(panelX + 8, 60, panelW - 16, field_146295_m - 94);
        // The button states and Hold labels are recomputed every frame from state.
        setEnabled(ID_DEAL, state != 1);
        setEnabled(ID_DRAW, state == 1);
        for (GuiButton gb : field_146292_n)
        {
            // Deal, Draw and Back ids give i below 0 here, so only the five Hold buttons are
            // touched.
            int i = gb.field_146127_k - ID_HOLD;
            if (i >= 0 && i < 5)
            {
                gb.field_146124_l = state == 1;
                gb.field_146126_j = held[i] ? "\u00a7eHELD" : "Hold";
            }
        }
        for (int i = 0; i < 5; i++)
        {
            // Before the first deal hand holds no dealt cards, so backs are drawn instead.
            if (state == 0)
            {
                Casino.cardBack(cardX(i), CARD_Y, CARD_W, CARD_H);
            }
            else
            {
                int c = hand[i];
                int s = c / 13;
                // Suits 1 and 2 are flagged red, matching the SUITS entries for hearts and
                // diamonds.
                Casino.card(field_146289_q, cardX(i), CARD_Y, CARD_W, CARD_H, face(c % 13 + 2), SUITS[s], s == 1 || s == 2);
            }
        }
        int cx = field_146294_l / 2;
        func_73731_b(field_146289_q, "\u00a76Jacks or Better", cx + 70, 66, 0xFFFFFF);
        // Paytable rows, best hand first.
        for (int k = NAMES.length - 1; k >= 1; k--)
        {
            // k runs from 9 down to 1. The row y is 78 + (9 - k) * 10, so Royal Flush sits at 78
            // and Jacks or Better at 158.
            int y = 78 + (NAMES.length - 1 - k) * 10;
            String pay = "\u00a7ex" + PAYS[k];
            func_73731_b(field_146289_q, "\u00a77" + NAMES[k], cx + 70, y, 0xFFFFFF);
            // Each pay text is right-aligned to end at cx + 190.
            func_73731_b(field_146289_q, pay, cx + 190 - field_146289_q.func_78256_a(pay), y, 0xFFFFFF);
        }
        func_73732_a(field_146289_q, msg, cx, field_146295_m - 48, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private String face(int r)
    {
        // Ranks 11 to 14 become letters. Ranks 2 to 10 print as numbers.
        return r == 14 ? "A" : (r == 11 ? "J" : (r == 12 ? "Q" : (r == 13 ? "K" : String.valueOf(r))));
    }
}

/*
 * JUnit tests drive each casino game through GameTest helpers: press picks a button by label,
 * Host.click and Host.type send input, Host.tick advances ticks and drawn checks rendered text.
 * Every test starts in the lobby with a 50-coin bet. Outcomes are forced by seed(), which finds
 * the first seed whose Random reproduces the wanted draws and installs it in the open screen's
 * rng. Each predicate must therefore call Random in the same order and with the same bounds as the
 * game. settled() then checks the saved balance, rounds counted since games0 and the latest net.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;

import host.Host;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/** The casino lobby and its games, each round settled through Gamble. */
public class CasinoTest extends GameTest {
    /**
     * Gamble's round count when the test begins, so settled() checks rounds played by this test
     * only.
     */
    private int games0;

    @Before
    public void lobby() throws Exception {
        Gamble.setBet(50);
        games0 = Gamble.games();
        fromMenu("Casino / Gambling");
    }

    /** Seeds the open game's own Random with the first seed whose draws pass {@code dealt}. */
    private void seed(Predicate<Random> dealt) throws Exception {
        // getDeclaredField finds only fields declared by the screen's own class, so each game must
        // declare rng itself.
        Field f = mc.field_71462_r.getClass().getDeclaredField("rng");
        f.setAccessible(true);
        long s = 0;
        while (!dealt.test(new Random(s))) s++;
        ((Random) f.get(mc.field_71462_r)).setSeed(s);
    }

    /** The balance saved in mcmenu.json, the rounds Gamble counted and the net it recorded last. */
    private void settled(long coins, int rounds, String net) {
        assertEquals(coins, MenuConfig.load().gamblingCoins);
        assertEquals(games0 + rounds, Gamble.games());
        // Entry 0 is the newest log line. Formatting codes are stripped before comparing.
        if (net != null) assertEquals(net, FontRenderer.strip(Gamble.log().get(0)));
    }

    /** The result line waits for the animation's last tick. */
    private static void revealed(int ticks, String msg) {
        // At ticks - 1 the animation text still shows and the result does not, so the result
        // appears exactly on the given tick.
        Host.tick(ticks - 1);
        assertTrue(drawn("ing..."));
        assertFalse(drawn(msg));
        Host.tick(1);
        assertTrue(msg, drawn(msg));
    }

    /**
     * 1 to 13, with 1 as the ace and 10 to 13 as ten-valued cards.
     */
    private static int card(Random r) { return r.nextInt(13) + 1; }

    /** A baccarat two-card total: tens and faces count 0. */
    private static int two(Random r) {
        int a = card(r), b = card(r);
        // Examples: 3 and 5 give 8, 9 and 9 give 18 % 10 = 8, and 12 and 8 give 0 + 8 = 8.
        return ((a < 10 ? a : 0) + (b < 10 ? b : 0)) % 10;
    }

    @Test
    public void lobbyBetControlsExchangeAndEveryGameOpens() throws Exception {
        assertTrue(mc.field_71462_r instanceof GamblingScreen);
        String[] bets = {"Bet +", "Bet -", "Bet x2", "Bet Max", "Bet x2"};
        // Starting from 50, the presses give +12, then -15, then double, then the 1000 cap, and
        // doubling at the cap stays at 1000.
        long[] want = {62, 47, 94, 1000, 1000};
        for (int i = 0; i < bets.length; i++) {
            press(bets[i]);
            assertEquals(bets[i], want[i], Gamble.bet());
        }
        press("+1000 Coins");
        // The balance begins at 1000, so one top-up makes 2000.
        assertEquals(2000, MenuConfig.load().gamblingCoins);
        press("Coins->Emerald");
        assertTrue(Host.log.contains("command /give @p minecraft:emerald 20"));
        // 2000 coins cash out as 20 emeralds, 100 coins each, leaving 0.
        assertEquals(0, MenuConfig.load().gamblingCoins);
        assertTrue(drawn("Cashed out 20 emeralds."));
        mc.field_71439_g.field_71071_by.func_70299_a(3, new ItemStack(Items.field_151166_bC, 5));
        mc.field_71439_g.field_71071_by.func_70299_a(20, new ItemStack(Items.field_151166_bC, 7));
        press("Emerald->Coins");
        // 5 + 7 emeralds in two slots are cleared as one count of 12, worth 1200 coins.
        assertTrue(Host.log.contains("command /clear @p minecraft:emerald 0 12"));
        assertEquals(1200, MenuConfig.load().gamblingCoins);
        String[] games = {"Slots", "Coin Flip", "High-Low", "Roulette", "Blackjack", "Baccarat", "Video Poker", "Wheel", "LUCKY"};
        String[] screens = {"Slots", "CoinFlip", "Dice", "Roulette", "Blackjack", "Baccarat", "VideoPoker", "Wheel", "LuckyBlock"};
        for (int i = 0; i < games.length; i++) {
            press(games[i]);
            assertEquals(screens[i] + "Screen", mc.field_71462_r.getClass().getSimpleName());
            press("Back");
            assertTrue(mc.field_71462_r instanceof GamblingScreen);
        }
        Host.click(200, 226);
        assertTrue(mc.field_71462_r instanceof MenuScreen);
    }

    @Test
    public void everyGameRefusesABetAboveTheBalance() throws Exception {
        press("Bet Max");
        // One coin below the 1000 bet, so every game must refuse.
        Gamble.setBalance(999);
        String[][] plays = {{"Slots", "SPIN"}, {"Coin Flip", "HEADS"}, {"High-Low", "LOW"}, {"Roulette", "RED"},
                {"Roulette", "Bet Number"}, {"Blackjack", "Deal"}, {"Baccarat", "PLAYER"}, {"Video Poker", "Deal"},
                {"Wheel", "SPIN"}, {"LUCKY", "OPEN"}};
        for (String[] p : plays) {
            press(p[0]);
            press(p[1]);
            assertTrue(p[0], drawn("Not enough coins for that bet."));
            // The ticks give any started animation time to settle. The balance must stay 999 with
            // no round counted.
            Host.tick(60);
            settled(999, 0, null);
            press("Back");
        }
        // A refused bet must send no commands.
        assertTrue(Host.log.stream().noneMatch(l -> l.startsWith("command")));
    }

    @Test
    public void slotsJackpotPaysTwentyFiveTimesOnceTheReelsStop() throws Exception {
        press("Slots");
        // All three reels must stop on symbol 0 of 6 for the jackpot.
        seed(r -> r.nextInt(6) == 0 && r.nextInt(6) == 0 && r.nextInt(6) == 0);
        press("SPIN");
        // The second press comes while the reels turn. One round is still expected, so it must not
        // start another spin.
        press("SPIN");
        // 25 x 50 = 1250 returned, a net of +1200, leaving 1000 - 50 + 1250 = 2200.
        revealed(18, "WIN! +1250 coins");
        settled(2200, 1, "+1200");
    }

    @Test
    public void coinFlipPaysDoubleForTheCalledSide() throws Exception {
        press("Coin Flip");
        seed(r -> r.nextBoolean());
        press("HEADS");
        revealed(16, "You called it! +100");
        settled(1050, 1, "+50");
    }

    @Test
    public void diceHighLosesOnALowRoll() throws Exception {
        press("High-Low");
        // nextInt(6) == 1 means a roll of 2, a low roll.
        seed(r -> r.nextInt(6) == 1);
        press("HIGH");
        revealed(14, "Rolled 2 - lose 50");
        settled(950, 1, "-50");
    }

    @Test
    public void rouletteNumberAndOutsideBetsAndABadNumberRefused() throws Exception {
        press("Roulette");
        Host.click(190, 70);
        // The backspace clears the field's one character before 37, which is out of range and
        // refused with no round.
        Host.type("\b37");
        press("Bet Number");
        assertTrue(drawn("Enter a number 0-36."));
        settled(1000, 0, null);
        Host.click(190, 70);
        Host.type("\b\b17");
        // A single-number hit returns 36 x 50 = 1800, a net of +1750, giving 2750.
        seed(r -> r.nextInt(37) == 17);
        press("Bet Number");
        revealed(16, "WIN! +1800");
        settled(2750, 1, "+1750");
        // A 0 loses an outside bet such as RED: -50, giving 2700 after two rounds.
        seed(r -> r.nextInt(37) == 0);
        press("RED");
        revealed(16, "Lost 50 (green 0)");
        settled(2700, 2, "-50");
    }

    @Test
    public void blackjackNaturalPaysThreeToTwoAndASplitPlaysTwoHands() throws Exception {
        press("Blackjack");
        // The first card must be an ace, the second ten-valued, and the next two not aces. A
        // natural pays 3:2, so 50 wins 75.
        seed(r -> card(r) == 1 && card(r) >= 10 && card(r) > 1 && card(r) > 1);
        press("Deal");
        assertTrue(drawn("BLACKJACK! +75"));
        settled(1075, 1, "+75");
        // A pair p (2..5), dealer 17; hand 1: p, 11-p, doubled with a ten; hand 2: p, ten, hit 7-p.
        seed(r -> {
            int p = card(r);
            return p > 1 && p < 6 && card(r) == p && Math.min(10, card(r)) + Math.min(10, card(r)) == 17
                    && card(r) == 11 - p && card(r) >= 10 && card(r) >= 10 && card(r) == 7 - p;
        });
        press("Deal");
        press("Split");
        assertTrue(drawn("Hand 2"));
        press("Double");
        assertTrue(drawn("Playing hand 2."));
        press("Hit");
        press("Stand");
        assertTrue(drawn("You won 100 coins!"));
        // Hand 1 doubled to 100 beats 17 with 21. Hand 2 ties 17 and wins nothing. The net is
        // +100, giving 1175 with two rounds counted.
        assertTrue(drawn("Hand 1 (21)  bet 100") && drawn("Hand 2 (17)  bet 50") && drawn("Dealer (17)"));
        settled(1175, 2, "+100");
    }

    @Test
    public void baccaratTiePaysNineAndBankerPaysNinetyFivePercent() throws Exception {
        press("Baccarat");
        // Both two-card totals must be 8, a tie. Tie pays net 8 x 50 = 400.
        seed(r -> two(r) == 8 && two(r) == 8);
        press("TIE");
        assertTrue(drawn("P 8  vs  B 8  -  WIN +400"));
        settled(1400, 1, "+400");
        seed(r -> two(r) == 8 && two(r) == 9);
        press("BANKER");
        // Banker wins net 95%: 50 x 0.95 = 47.5, recorded as 47.
        assertTrue(drawn("P 8  vs  B 9  -  WIN +47"));
        settled(1447, 2, "+47");
    }

    @Test
    public void videoPokerRoundHoldsAPairAndDrawsToThreeOfAKind() throws Exception {
        press("Video Poker");
        int[] hold = new int[2];
        String[] shown = new String[5];
        // Replays deal() and draw(): d's first five cards are the deal, and cards from index 5 on
        // replace the unheld places in order.
        seed(r -> {
            List<Integer> d = new ArrayList<Integer>();
            for (int c = 0; c < 52; c++) d.add(c);
            Collections.shuffle(d, r);
            for (int i = 0; i < 5; i++)
                for (int j = i + 1; j < 5; j++)
                    if (d.get(i) % 13 == d.get(j) % 13 && d.get(i) % 13 >= 9) {
                        // the pair held, the draw fills the other places from the deck: one more of the pair, two apart
                        int[] count = new int[13];
                        for (int k = 0, n = 5; k < 5; k++) {
                            int c = k == i || k == j ? d.get(k) : d.get(n++);
                            count[c % 13]++;
                            shown[k] = "2 3 4 5 6 7 8 9 10 J Q K A".split(" ")[c % 13];
                        }
                        hold[0] = i;
                        hold[1] = j;
                        Arrays.sort(count);
                        // After sorting, the top count of 3 and the next of 1 mean exactly three
                        // of a kind, with no full house or four of a kind.
                        return count[12] == 3 && count[11] == 1;
                    }
            return false;
        });
        press("Deal");
        // After Deal the stake is gone, 950 remain, and no round is counted until Draw.
        settled(950, 0, null);
        Host.show();
        // y 137 falls within the Hold buttons at 130 to 143. Each x is 44 pixels further right for
        // each card index.
        for (int i : hold) Host.click(43 + 44 * i, 137);
        assertTrue(drawn("HELD"));
        press("Draw");
        List<String> frame = Host.show();
        for (int k = 0; k < 5; k++) assertTrue(shown[k], frame.contains("text " + (26 + 44 * k) + " 73 " + shown[k]));
        // 3 x 50 = 150 returned, a net of +100, giving 950 + 150 = 1100.
        assertTrue(drawn("Three of a Kind - pays 150"));
        settled(1100, 1, "+100");
    }

    @Test
    public void wheelPaysItsSegmentOnceTheSpinStops() throws Exception {
        press("Wheel");
        // Segment 10 of 16 pays 10x: 500 returned, a net of +450.
        seed(r -> r.nextInt(16) == 10);
        press("SPIN");
        revealed(58, "WIN 10x  +450");
        settled(1450, 1, "+450");
    }

    @Test
    public void luckyBlockJackpotAndACurseSettleAndSendTheirCommands() throws Exception {
        press("LUCKY");
        // A roll under 55 followed by outcome 6 of 8 is the jackpot, +450. A roll of 55 or more
        // followed by outcome 1 is the TNT curse, -50.
        seed(r -> r.nextInt(100) < 55 && r.nextInt(8) == 6);
        press("OPEN");
        assertTrue(drawn("MEGA JACKPOT!"));
        settled(1450, 1, "+450");
        seed(r -> r.nextInt(100) >= 55 && r.nextInt(8) == 1);
        press("OPEN");
        assertTrue(drawn("TNT surprise!"));
        assertTrue(Host.log.contains("command /summon minecraft:tnt ~ ~3 ~"));
        settled(1400, 2, "-50");
    }
}

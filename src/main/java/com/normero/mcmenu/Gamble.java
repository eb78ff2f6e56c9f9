/*
 * Holds the state shared by the casino screens: the current bet, session stats (games, profit,
 * current and best win streak) and a short log of recent results. The coin balance is read and
 * written through MenuConfig and saved on every change. The bet and stats are plain static fields
 * kept only in memory. Games report each finished round through result(), and setBet keeps the bet
 * between 1 and the balance.
 */
package com.normero.mcmenu;

import java.util.LinkedList;
import java.util.List;

/**
 * Coin-based gambling. Coins live in MenuConfig.gamblingCoins (persisted), so they survive
 * across worlds/sessions. 1 Emerald = 100 coins (see GamblingScreen). Holds the
 * shared bet, balance helpers, and streak / win-loss tracking.
 */
public final class Gamble {

    private Gamble() {
    }

    /**
     * Starts at 50 and is not clamped until setBet runs, so it can exceed a balance below 50;
     * canBet then reports false.
     */
    private static long bet = 50L;
    private static int streak = 0;
    private static int best = 0;
    private static int games = 0;
    private static long profit = 0L;
    private static final LinkedList<String> log = new LinkedList<String>();

    /** Record a finished round; net is the coin delta (0 for a push, +won, -lost). */
    public static void result(long net) {
        games++;
        profit += net;
        if (net > 0) {
            streak++;
            if (streak > best) {
                best = streak;
            }
            log.addFirst("\u00a7a+" + net);
            // Wins of 500 or more get the bigger sound. A push leaves the streak unchanged rather
            // than resetting it.
            if (net >= 500) {
                Sfx.bigWin();
            } else {
                Sfx.win();
            }
        } else if (net < 0) {
            streak = 0;
            log.addFirst("\u00a7c" + net);
            Sfx.lose();
        } else {
            log.addFirst("\u00a77=0");
            Sfx.push();
        }
        // New entries go to the front, so trimming from the end keeps the 12 most recent.
        while (log.size() > 12) {
            log.removeLast();
        }
    }

    public static int streak() {
        return streak;
    }

    public static int best() {
        return best;
    }

    public static long profit() {
        return profit;
    }

    public static int games() {
        return games;
    }

    public static List<String> log() {
        return log;
    }

    public static long balance() {
        return MenuConfig.get().gamblingCoins;
    }

    public static void setBalance(long v) {
        MenuConfig c = MenuConfig.get();
        // Results below zero are stored as 0, so a debit larger than the balance just empties it.
        c.gamblingCoins = Math.max(0L, v);
        c.save();
    }

    public static void add(long delta) {
        setBalance(balance() + delta);
    }

    public static long bet() {
        return bet;
    }

    public static void setBet(long b) {
        // The upper bound is the balance, but never below 1. With a balance of 300, a request of
        // 1000 gives 300 and a request of -20 gives 1; with 0 coins the bet becomes 1.
        long max = Math.max(1L, balance());
        bet = Math.max(1L, Math.min(b, max));
    }

    public static void changeBet(long d) {
        setBet(bet + d);
    }

    public static boolean canBet() {
        // False with 0 coins even though setBet keeps the bet at 1.
        return bet > 0 && balance() >= bet;
    }
}

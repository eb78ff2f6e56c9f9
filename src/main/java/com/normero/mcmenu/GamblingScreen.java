/*
 * Builds the casino lobby from the screen size: bet controls, coin and emerald exchange, a
 * lucky-block entry and a two-column grid of eight game buttons. Every button press goes through
 * one switch. It either changes the bet through Gamble, opens a game screen with this screen as
 * its parent, or converts between coins and emerald items by sending commands. The draw method
 * reads the balance, bet and stats from Gamble every frame, so the header updates without
 * rebuilding the buttons. status holds the last exchange message, shown above the back button.
 */
package com.normero.mcmenu;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/**
 * Casino lobby. All bets use the persistent coin balance (mode-independent). Coins <-> item
 * emeralds: cash out coins into real server-side emerald items, and feed them back in.
 */
public class GamblingScreen extends MenuBase {

    /**
     * Coins per emerald, used in both exchange directions and shown in the stats line.
     */
    private static final long RATE = 100L;

    private String status = "";

    /**
     * Ids must stay distinct because the switch dispatches on them alone.
     */
    private static final int ID_BETD = 1, ID_BETU = 2, ID_BET2 = 3, ID_BETMAX = 4, ID_ADD = 5;
    private static final int ID_SLOTS = 6, ID_COIN = 7, ID_HILO = 8, ID_ROUL = 9, ID_BJ = 10;
    private static final int ID_BACC = 11, ID_VP = 12, ID_WHEEL = 13, ID_BACK2 = 14;
    private static final int ID_C2E = 15, ID_E2C = 16, ID_LUCKY = 17;

    private static final int[] GAME_IDS = {
            ID_SLOTS, ID_COIN, ID_HILO, ID_ROUL, ID_BJ, ID_BACC, ID_VP, ID_WHEEL };
    private static final String[] GAME_NAMES = {
            "\u00a7eSlots", "\u00a7bCoin Flip", "\u00a7aHigh-Low Dice", "\u00a7cRoulette",
            "\u00a7fBlackjack", "\u00a76Baccarat", "\u00a7dVideo Poker", "\u00a7bWheel of Fortune" };

    /**
     * Set during layout and reused while drawing; gridTop also places the GAMES heading.
     */
    private int inX, inW, luckyY, gridTop, gridBottom;

    public GamblingScreen(GuiScreen parent) {
        super(parent);
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        int cx = field_146294_l / 2;
        int pX = 8, pW = field_146294_l - 16;
        inX = pX + 10;
        inW = pW - 20;
        int gap = 6;

        int by = 66;
        // Four equal buttons share the inner width minus three gaps; an inner width of 300 gives
        // (300 - 18) / 4 = 70 px each.
        int bw = (inW - gap * 3) / 4;
        field_146292_n.add(new ModButton(ID_BETD, inX, by, bw, 18, "Bet -"));
        field_146292_n.add(new ModButton(ID_BETU, inX + (bw + gap), by, bw, 18, "Bet +"));
        field_146292_n.add(new ModButton(ID_BET2, inX + (bw + gap) * 2, by, bw, 18, "Bet x2"));
        field_146292_n.add(new ModButton(ID_BETMAX, inX + (bw + gap) * 3, by, bw, 18, "Bet Max"));

        int cyR = 88;
        // Three buttons share the width minus two gaps; an inner width of 300 gives 96 px each.
        int cw = (inW - gap * 2) / 3;
        field_146292_n.add(new ModButton(ID_C2E, inX, cyR, cw, 18, "Coins->Emerald"));
        field_146292_n.add(new ModButton(ID_E2C, inX + (cw + gap), cyR, cw, 18, "Emerald->Coins"));
        field_146292_n.add(new ModButton(ID_ADD, inX + (cw + gap) * 2, cyR, cw, 18, "+1000 Coins"));

        luckyY = 124;
        field_146292_n.add(new ModButton(ID_LUCKY, inX, luckyY, inW, 22,
                "\u00a76\u00a7lLUCKY BLOCK  \u00a7r\u00a77- good / bad luck"));

        int backY = field_146295_m - 20;
        field_146292_n.add(new ModButton(ID_BACK2, cx - 55, backY, 110, 18, "\u00a77< Back"));

        // The grid starts 36 px below the lucky button and stops 18 px above the back button.
        gridTop = luckyY + 36;
        gridBottom = backY - 18;
        int gw = (inW - gap) / 2;
        // The eight games fill 2 columns by 4 rows. Row height fits the room, at most 40 px, and
        // buttons are 5 px shorter to leave a gap (1 px on rows under 20 px).
        int rowH = Math.min(40, (gridBottom - gridTop) / 4);
        // With 120 px of room, rowH is 30 and buttons are 25 high; with 60 px, rowH is 15 and
        // buttons are 14 high.
        int gh = rowH < 20 ? rowH - 1 : rowH - 5;
        for (int i = 0; i < GAME_IDS.length; i++) {
            // Fills row by row: indices 0 and 1 form the top row and 6 and 7 the bottom row.
            int col = i % 2, row = i / 2;
            field_146292_n.add(new ModButton(GAME_IDS[i], inX + col * (gw + gap),
                    gridTop + row * rowH, gw, gh, GAME_NAMES[i]));
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        switch (button.field_146127_k) {
            // Steps scale with the bet (see betStep), and setBet clamps every result to the range
            // 1 to balance.
            case ID_BETD: Gamble.changeBet(-betStep()); Sfx.click(); break;
            case ID_BETU: Gamble.changeBet(betStep()); Sfx.click(); break;
            case ID_BET2: Gamble.setBet(Gamble.bet() * 2); Sfx.click(); break;
            case ID_BETMAX: Gamble.setBet(Gamble.balance()); Sfx.click(); break;
            // Credits coins directly, with no emerald cost.
            case ID_ADD: Gamble.add(1000L); Sfx.push(); break;
            case ID_SLOTS: Nav.open(new SlotsScreen(this)); break;
            case ID_COIN: Nav.open(new CoinFlipScreen(this)); break;
            case ID_HILO: Nav.open(new DiceScreen(this)); break;
            case ID_ROUL: Nav.open(new RouletteScreen(this)); break;
            case ID_BJ: Nav.open(new BlackjackScreen(this)); break;
            case ID_BACC: Nav.open(new BaccaratScreen(this)); break;
            case ID_VP: Nav.open(new VideoPokerScreen(this)); break;
            case ID_WHEEL: Nav.open(new WheelScreen(this)); break;
            // Returns to the parent directly rather than through Nav.
            case ID_BACK2: field_146297_k.func_147108_a(parent); break;
            case ID_C2E: coinsToEmeralds(); break;
            case ID_E2C: emeraldsToCoins(); break;
            case ID_LUCKY: Nav.open(new LuckyBlockScreen(this)); break;
            default: break;
        }
    }

    private void coinsToEmeralds() {
        // Rounds down and caps at 512 per press; 1,250 coins gives 12 emeralds and leaves 50
        // coins.
        long em = Math.min(512L, Gamble.balance() / RATE);
        if (em <= 0) {
            status = "\u00a7cNeed at least " + RATE + " coins.";
            return;
        }
        CheatBypass.enable();
        // The balance is debited right after the command is sent, without checking what the
        // command did.
        cmd("give @p minecraft:emerald " + em);
        Gamble.setBalance(Gamble.balance() - em * RATE);
        status = "\u00a7aCashed out " + em + " emeralds.";
        Sfx.win();
    }

    private void emeraldsToCoins() {
        Minecraft mc = Minecraft.func_71410_x();
        int count = 0;
        if (mc.field_71439_g != null) {
            // Adds up the stack sizes of emerald stacks in the client player's inventory list,
            // skipping null and empty stacks.
            for (ItemStack st : mc.field_71439_g.field_71071_by.field_70462_a) {
                if (st != null && !st.func_190926_b() && st.func_77973_b() == Items.field_151166_bC) {
                    count += st.func_190916_E();
                }
            }
        }
        if (count <= 0) {
            status = "\u00a7cNo emeralds in your inventory.";
            return;
        }
        CheatBypass.enable();
        // Clears exactly the counted amount, and the coins are credited without checking what the
        // command did.
        cmd("clear @p minecraft:emerald 0 " + count);
        // 5 emeralds gives 500 coins.
        Gamble.add(count * RATE);
        status = "\u00a7aTraded " + count + " emeralds for " + (count * RATE) + " coins.";
        Sfx.win();
    }

    private long betStep() {
        // A quarter of the bet, but never less than 10; a bet of 50 steps by 12, and a bet of 20
        // steps by 10.
        return Math.max(10L, Gamble.bet() / 4L);
    }

    @Override
    public void func_146276_q_() {
        Theme.drawScreenBase(field_146294_l, field_146295_m);
        // The inherited panel bounds are set here on every background draw, and the draw method
        // then places its content from them.
        panelX = 6;
        panelY = 14;
        panelW = field_146294_l - 12;
        panelH = field_146295_m - 28;
        int accent = Theme.getAccent();
        Theme.drawPanelBg(panelX, panelY, panelW, panelH);
        Theme.outline(panelX, panelY, panelW, panelH, accent);
        Theme.outline(panelX + 1, panelY + 1, panelW - 2, panelH - 2, accent);
        Theme.gradient(panelX + 2, panelY + 2, panelX + panelW - 2, panelY + 20,
                Theme.TITLE_TOP, Theme.TITLE_BOTTOM);
        Gui.func_73734_a(panelX + 2, panelY + 20, panelX + panelW - 2, panelY + 21, accent);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        title("\u00a7d\u00a7lCASINO");
        int cx = field_146294_l / 2;
        Casino.felt(panelX + 6, 40, panelW - 12, panelH - 26);
        Casino.chip(panelX + 26, 52, 9, 0xFFCC2222);
        Casino.chip(panelX + panelW - 26, 52, 9, 0xFF2E7D32);

        // The coins line is moved to the screen centre and drawn at 1.4x scale, then centred by
        // shifting it left by half its width; the surrounding pair restores the earlier state
        // afterwards.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(cx + 4, 46.0F, 0.0F);
        GlStateManager.func_179152_a(1.4F, 1.4F, 1.0F);
        String coins = "\u00a7eCoins \u00a7f" + Gamble.balance() + "   \u00a76Bet \u00a7f" + Gamble.bet();
        field_146289_q.func_175063_a(coins, -field_146289_q.func_78256_a(coins) / 2.0F, 0.0F,
                0xFFFFFF);
        GlStateManager.func_179121_F();

        func_73734_a(panelX + 10, 60, panelX + panelW - 10, 61, Theme.getAccent());
        // A negative profit already carries its minus sign, so only zero or positive values get a
        // "+".
        String prof = (Gamble.profit() >= 0 ? "\u00a7a+" : "\u00a7c") + Gamble.profit();
        func_73732_a(field_146289_q, "\u00a77Streak \u00a7e" + Gamble.streak() + " \u00a77(best "
                + Gamble.best() + ")    \u00a77Net " + prof + "    \u00a77Games \u00a7e"
                + Gamble.games() + "    \u00a771 emerald = " + RATE, cx, 110, 0xFFFFFF);

        func_73732_a(field_146289_q, "\u00a7d\u00a7lGAMES", cx, gridTop - 12, 0xFFFFFF);
        // Shown only after an exchange sets it, and kept until this screen object is replaced.
        if (!status.isEmpty()) {
            func_73732_a(field_146289_q, status, cx, field_146295_m - 30, 0xFFFFFF);
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

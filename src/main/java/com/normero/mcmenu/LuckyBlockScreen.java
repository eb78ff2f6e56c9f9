/*
 * A casino screen where each open charges the current bet through Gamble and then rolls for one of
 * eight rewards or eight penalties. Each outcome is carried out as game commands through cmd. The
 * chosen message and an outcome code are kept in fields, and drawing reads them back: the code
 * colours the block and the message appears beneath it. Within open, the bet is taken first, and a
 * win then pays money back so that the net change matches the amount passed to Gamble.result.
 */
package com.normero.mcmenu;

import java.io.IOException;
import java.util.Random;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/** Lucky Block: pay the current bet for a chance at a reward, otherwise a curse. */
public class LuckyBlockScreen extends MenuBase {

    /**
     * The array positions line up with the cases of doGood and doBad. Index 6 is the jackpot that
     * open and doGood treat specially.
     */
    private static final String[] GOOD = {
            "§aDiamond haul!  (+16)", "§aGod buffs!", "§aFull heal + feast!",
            "§aXP surge!  (+30 levels)", "§aGold rush!  (+64)", "§aEmerald chest!  (+16)",
            "§6§lMEGA JACKPOT!", "§aGod apples!  (+4)"};
    private static final String[] BAD = {
            "§cZombie ambush!", "§cTNT surprise!", "§cCursed!  Poison + Weakness",
            "§cLightning strike!", "§cBlinded & nauseous!", "§cWither's touch!",
            "§cRobbed - lost your bet", "§cMob horde!"};

    private String msg = "§7Open a Lucky Block... good or bad?";
    /**
     * lastOutcome selects the block colour: 0 is neutral gold, 1 is a green win, 2 is a red loss.
     */
    private int lastOutcome = 0;
    private final Random rng = new Random();

    public LuckyBlockScreen(GuiScreen parent) { super(parent); }

    /**
     * Button ids used to tell the two buttons apart when one is clicked.
     */
    private static final int ID_OPEN = 1, ID_BACK2 = 2;

    /**
     * Clears the button list before adding the two buttons, so running this again does not
     * duplicate them. Their positions come from the current values of the two size fields.
     */
    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        field_146292_n.add(new ModButton(ID_OPEN, field_146294_l / 2 - 160, field_146295_m - 26, 150, 22, "§6OPEN LUCKY BLOCK"));
        field_146292_n.add(new ModButton(ID_BACK2, field_146294_l / 2 + 10, field_146295_m - 26, 150, 22, "§7< Back"));
    }

    @Override
    protected void func_146284_a(GuiButton b) throws IOException {
        if (b.field_146127_k == ID_BACK2) field_146297_k.func_147108_a(parent);
        else if (b.field_146127_k == ID_OPEN) open();
    }

    private void open() {
        // When betting is refused, nothing is charged and the block goes back to neutral.
        if (!Gamble.canBet()) { msg = "§cNot enough coins for that bet."; lastOutcome = 0; return; }
        long bet = Gamble.bet();

        // With a bet of 10: the balance drops by 10, and a win adds 20 back, a net of +10. The
        // jackpot adds 80 more, a net of +90, which equals the bet × 9 passed to result. A loss
        // stays at -10.
        Gamble.add(-bet);
        CheatBypass.enable();
        Sfx.spin();

        // 55% chance of a good outcome.
        if (rng.nextInt(100) < 55) {
            // Within a win all eight rewards are equally likely, so each one, the jackpot
            // included, has about a 55% / 8 ≈ 6.9% chance per open.
            int g = rng.nextInt(GOOD.length);
            Gamble.add(bet * 2);    // return the bet plus winnings
            Gamble.result(g == 6 ? bet * 9 : bet);
            doGood(g, bet);
            msg = GOOD[g];
            lastOutcome = 1;
        } else {
            int b = rng.nextInt(BAD.length);
            Gamble.result(-bet);
            Sfx.bad();
            doBad(b);
            msg = BAD[b];
            lastOutcome = 2;
        }
    }

    private void doGood(int g, long bet) {
        switch (g) {
            case 0: cmd("give @p minecraft:diamond 16"); break;
            case 1:
                cmd("effect @p minecraft:regeneration 30 2 true");
                cmd("effect @p minecraft:strength 60 1 true");
                cmd("effect @p minecraft:resistance 60 2 true");
                cmd("effect @p minecraft:speed 60 1 true");
                break;
            case 2:
                cmd("effect @p minecraft:instant_health 1 10 true");
                cmd("effect @p minecraft:saturation 3 5 true");
                break;
            // The L suffix on the amount makes this 30 levels instead of 30 points.
            case 3: cmd("xp 30L @p"); break;
            case 4: cmd("give @p minecraft:gold_ingot 64"); break;
            case 5: cmd("give @p minecraft:emerald 16"); break;
            case 6: Gamble.add(bet * 8); break;        // jackpot
            case 7: cmd("give @p minecraft:golden_apple 4 1"); break;
        }
    }

    /**
     * Index 6 has no case, so that outcome does nothing beyond the bet that open already took.
     */
    private void doBad(int b) {
        switch (b) {
            case 0:
                cmd("summon minecraft:zombie ~2 ~ ~1");
                cmd("summon minecraft:zombie ~-2 ~ ~-1");
                cmd("summon minecraft:zombie ~1 ~ ~2");
                break;
            case 1: cmd("summon minecraft:tnt ~ ~3 ~"); break;
            case 2:
                cmd("effect @p minecraft:poison 8 1");
                cmd("effect @p minecraft:weakness 20 1");
                cmd("effect @p minecraft:slowness 12 1");
                break;
            case 3: cmd("summon minecraft:lightning_bolt ~ ~ ~"); break;
            case 4:
                cmd("effect @p minecraft:blindness 10 0");
                cmd("effect @p minecraft:nausea 12 0");
                break;
            case 5: cmd("effect @p minecraft:wither 6 1"); break;
            case 7:
                cmd("summon minecraft:spider ~2 ~ ~");
                cmd("summon minecraft:skeleton ~-2 ~ ~");
                cmd("summon minecraft:spider ~ ~ ~2");
                break;
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        title("§6Lucky Block");
        casinoHeader();
        Casino.felt(panelX + 8, 60, panelW - 16, field_146295_m - 94);

        int cx = field_146294_l / 2;
        // The block is a 70-pixel square, centred horizontally, whose top is 40 pixels above the
        // middle. The "?" sits at its centre, and the message is drawn 14 pixels below it.
        int cy = field_146295_m / 2 - 40, s = 70;
        int col = lastOutcome == 1 ? 0xFF2E7D32 : lastOutcome == 2 ? 0xFFCC2222 : 0xFFB8860B;
        Gui.func_73734_a(cx - s / 2, cy, cx + s / 2, cy + s, col);
        Theme.outline(cx - s / 2, cy, s, s, 0xFFFFFFFF);
        func_73732_a(this.field_146289_q, "§f§l?", cx, cy + s / 2 - 4, 0xFFFFFF);
        func_73732_a(this.field_146289_q, msg, cx, cy + s + 14, 0xFFFFFF);

        // The parent draw comes last, so whatever it draws appears on top of the block and the
        // message.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

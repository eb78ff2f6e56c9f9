package com.normero.mcmenu;

import net.minecraft.client.gui.GuiScreen;

/** In-menu help page describing how to use the menu. */
public class HelpScreen extends MenuBase {

    public HelpScreen(GuiScreen parent) { super(parent); }

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        addBack();
    }

    private static final String[] LINES = {
        "§eMCMENU - How to use",
        "",
        "§fOpen menu: §7Right-Shift  ·  §fX §7X-Ray  ·  §fV §7Fly  ·  §fR §7KillAura",
        "§7(Rebind these in Options > Controls > MCMENU)",
        "",
        "§fHacks / Cheats §7- client toggles (fly, x-ray, killaura, ESP...) + owner commands.",
        "§fItem / Enchant / Effect / Mob §7- search a name, set count/level, click to apply.",
        "§7   Enchanter uses your HELD item. Mob spawns at your feet.",
        "§fStructures §7- builds platforms/rooms/etc where you stand.",
        "§fWorld Map §7- top-down map, scroll to zoom, click to set a waypoint, TP.",
        "§fPlayers §7- pick an online player, TP to them / bring them / spectate.",
        "§fMusic §7- drop .ogg/.wav files in the mcmenu-music folder, then play them.",
        "§fWeb Tools §7- opens searches in your real browser.",
        "§fMega Menu §7- one searchable list of every command/action.",
        "§fMemes §7- jumpscare / meme flash overlay.",
        "",
        "§cNote: §7Owner commands (give, effect, gamemode, summon, fill...) need a",
        "§7world with cheats ON, or OP on a server."
    };

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        title("§eHelp");
        int y = 34;
        for (String s : LINES) {
            this.func_73731_b(this.field_146289_q, s, this.field_146294_l / 2 - 180, y, 0xFFFFFF);
            y += 11;
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

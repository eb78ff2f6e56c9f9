/*
 * Fills the picker from the Forge potion registry. A pick sends an effect command for the nearest
 * player, built from the chosen id and the Level field.
 */
package com.normero.mcmenu;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Give the nearest player a status effect at the chosen level. */
public class EffectScreen extends PickerScreen {

    public EffectScreen(GuiScreen parent) { super(parent); }

    @Override protected String heading() { return "Effects"; }
    @Override protected String valueLabel() { return "Level"; }
    @Override protected String valueDefault() { return "1"; }

    @Override
    protected void loadEntries() {
        for (Potion p : ForgeRegistries.POTIONS) {
            ResourceLocation key = p.getRegistryName();
            if (key == null) continue;
            // The first string is the full id passed to onPick; the second is the display text,
            // the path followed by the namespace in grey.
            all.add(new String[]{key.toString(), key.func_110623_a() + "  \u00a78(" + key.func_110624_b() + ")"});
        }
    }

    @Override
    protected void onPick(String id) {
        // Level is 1-based but the amplifier is 0-based, so level 3 sends 2. Values below 1 are
        // raised to 1.
        int level = valueInt(1);
        if (level < 1) level = 1;
        int amp = level - 1;
        cmd("effect @p " + id + " 1000000 " + amp + " true");
    }
}

/*
 * Lists every registered enchantment that has a registry name and sends an enchant command for the
 * one picked, using the typed level. loadEntries fills the inherited all list with pairs: the full
 * id that onPick receives, and a label showing the short name and the maximum level.
 */
package com.normero.mcmenu;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Enchantment picker (level field). Enchants the held item. */
public class EnchantScreen extends PickerScreen {

    public EnchantScreen(GuiScreen parent) {
        super(parent);
    }

    @Override protected String heading() {
        return "Enchanter (held item)";
    }

    @Override protected String valueLabel() {
        return "Level";
    }

    @Override protected String valueDefault() {
        return "1";
    }

    @Override
    protected void loadEntries() {
        for (Enchantment en : ForgeRegistries.ENCHANTMENTS) {
            ResourceLocation rl = en.getRegistryName();
            if (rl == null) {
                continue;
            }
            all.add(new String[] { rl.toString(),
                    rl.func_110623_a() + "  \u00a78(max " + en.func_77325_b() + ")" });
        }
    }

    @Override
    protected void onPick(String id) {
        // Levels below 1 become 1. Values above an enchantment's maximum go into the command
        // unchanged.
        int level = valueInt(1);
        if (level < 1) {
            level = 1;
        }
        cmd("enchant @p " + id + " " + level);
    }
}

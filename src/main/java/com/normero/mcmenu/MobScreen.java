package com.normero.mcmenu;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Mob spawner: lists every registered entity and summons the picked one at the player. */
public class MobScreen extends PickerScreen {
    public MobScreen(GuiScreen parent) { super(parent); }
    @Override protected String heading() { return "Mob / Entity Spawner"; }
    @Override protected void loadEntries() {
        for (EntityEntry ee : ForgeRegistries.ENTITIES) {
            ResourceLocation rl = ee.getRegistryName();
            if (rl == null) continue;
            all.add(new String[]{ rl.toString(), rl.func_110623_a() + "  \u00A78(" + rl.func_110624_b() + ")" });
        }
    }
    @Override protected void onPick(String id) { cmd("summon " + id + " ~ ~ ~"); }
}

/*
 * Turns every registered item into picker entries and hands the chosen one to the player with a
 * give command. Each entry pairs a hidden id of the form "registryName|meta" with a display label;
 * loadEntries builds these and onPick splits the id apart again. onPick clamps the count from the
 * value field to between 1 and the item's limit before sending the command. When a filter is
 * given, it pre-fills the search box and is appended to the heading.
 */
package com.normero.mcmenu;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** In-game browser for every registered item and its creative variants. Pick one, set a count,
 *  and it is handed to you via the /give command. */
public class ItemPickerScreen extends PickerScreen {

    private final String filter;   // null = no pre-filled search; otherwise used as the initial search text

    public ItemPickerScreen(GuiScreen parent) { super(parent); this.filter = null; }

    public ItemPickerScreen(GuiScreen parent, String filter) { super(parent); this.filter = filter; }

    @Override protected String initialSearch() { return filter; }   // pre-fill the search box

    @Override
    protected String heading() {
        return filter == null ? "Item Spawner" : "Item Spawner: " + filter;
    }

    @Override
    protected String valueLabel() {
        return "Count";
    }

    @Override
    protected String valueDefault() {
        return "64";
    }

    @Override
    protected void loadEntries() {
        // A single list is reused for every item and cleared before each fill, so one item's
        // variants cannot carry over into the next item's entries.
        NonNullList<ItemStack> subs = NonNullList.func_191196_a();
        for (Item it : ForgeRegistries.ITEMS) {
            ResourceLocation rl = it.getRegistryName();
            if (rl == null) continue;
            String dom = rl.func_110624_b();

            subs.clear();
            // Any failure while listing variants is swallowed, which leaves the list empty or
            // partial; an empty list falls back to a single meta-0 entry below.
            try { it.func_150895_a(CreativeTabs.field_78027_g, subs); } // all creative variants
            catch (Throwable ignored) { }

            // Every item with a registry name therefore gets at least one entry, even when it
            // yields no variants.
            if (subs.isEmpty()) {
                all.add(new String[]{rl.toString() + "|0",
                        rl.func_110623_a() + "  \u00a78(" + dom + ")"});
                continue;
            }
            for (ItemStack st : subs) {
                if (st == null || st.func_190926_b()) continue;
                int meta = st.func_77960_j();
                String name;
                try { name = st.func_82833_r(); } catch (Throwable t) { name = rl.func_110623_a(); }
                // Meta 0 adds nothing to the label; meta 3, for example, puts ":3" after the
                // display name.
                String tag = (meta != 0) ? " \u00a77:" + meta : "";
                all.add(new String[]{rl.toString() + "|" + meta,
                        name + tag + "  \u00a78(" + rl.func_110623_a() + " @ " + dom + ")"});
            }
        }
    }

    @Override
    protected void onPick(String id) {
        int count = valueInt(1);
        if (count < 1) count = 1;

        // The id arrives in the "registry|meta" form built by loadEntries. With no bar, the whole
        // string is the item id and meta stays 0, and an unparseable meta also leaves 0.
        int bar = id.indexOf('|');
        String itemId = bar >= 0 ? id.substring(0, bar) : id;
        int meta = 0;
        if (bar >= 0) {
            try { meta = Integer.parseInt(id.substring(bar + 1)); } catch (NumberFormatException ignored) { }
        }
        Item it = ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemId));
        // For example, a count of 100 on an item whose limit is 16 sends 16. An unknown id caps
        // the count at 64, and a limit below 1 is raised to 1.
        int max = it != null ? it.func_77639_j() : 64;
        if (max < 1) max = 1;
        if (count > max) count = max;

        cmd("give @p " + itemId + " " + count + " " + meta);
    }
}

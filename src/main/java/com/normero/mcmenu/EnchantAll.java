/*
 * Adds enchantments at their maximum level to the item in the player's main hand, and only when an
 * integrated server is running. held() first checks on the client side that a server and a player
 * exist and that the hand is not empty. If a check fails, it writes a colour-coded message into
 * status and returns. Otherwise it hands a Runnable to the server, which finds the matching
 * server-side player, reads the held stack again and adds each registry enchantment that passes
 * the filters. status is the only way the outcome comes back, so callers see the result only after
 * the Runnable has run.
 */
package com.normero.mcmenu;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Applies every applicable enchantment at its MAX level to the item in the player's main hand. */
public final class EnchantAll {

    private EnchantAll() {
    }

    /**
     * Volatile because the Runnable handed to the server writes it while code outside this class
     * reads it; it starts empty.
     */
    public static volatile String status = "";

    public static void held() {
        final Minecraft mc = Minecraft.func_71410_x();
        final IntegratedServer server = mc.func_71401_C();
        if (server == null || mc.field_71439_g == null) {
            status = "\u00a7cSingle-player only.";
            return;
        }
        if (mc.field_71439_g.func_184614_ca().func_190926_b()) {
            status = "\u00a7cHold an item first.";
            return;
        }
        CheatBypass.enable();
        // Set before the task is queued, so this progress text shows until the Runnable replaces
        // it.
        status = "\u00a7aEnchanting held item...";
        server.func_152344_a(new Runnable() {
            @Override
            public void run() {
                try {
                    EntityPlayerMP sp = server.func_184103_al()
                            .func_177451_a(mc.field_71439_g.func_110124_au());
                    // The hand is read again on the server-side player because it may have changed
                    // since the client check. A missing player or an empty hand ends the task
                    // without touching status, so the progress text stays.
                    if (sp == null) {
                        return;
                    }
                    ItemStack st = sp.func_184614_ca();
                    if (st.func_190926_b()) {
                        return;
                    }

                    // Read once before the loop; enchantments already on the item are skipped, so
                    // their levels are left as they are and added counts only new ones.
                    Map<Enchantment, Integer> existing = EnchantmentHelper.func_82781_a(st);
                    int added = 0;
                    for (Enchantment en : ForgeRegistries.ENCHANTMENTS) {
                        try {
                            if (en == null || en.func_190936_d()) {
                                continue; // curses
                            }
                            if (existing.containsKey(en)) {
                                continue;
                            }
                            if (!en.func_92089_a(st)) {
                                continue; // does not fit this item
                            }
                            // The level is the enchantment's own maximum, so one whose maximum is
                            // 5 goes on at 5.
                            st.func_77966_a(en, en.func_77325_b());
                            added++;
                        } catch (Throwable t) {
                            // skip stubborn enchants rather than fail the batch
                        }
                    }
                    sp.field_71069_bz.func_75142_b();
                    // added stays 0 when every enchantment was filtered out or threw, which gives
                    // a neutral message rather than an error.
                    status = added > 0 ? "\u00a7aMax-enchanted with " + added + " enchants!"
                            : "\u00a7eNothing new applies to this item.";
                } catch (Throwable t) {
                    // Failures outside the per-enchantment try, such as the player lookup, end up
                    // here.
                    status = "\u00a7cEnchant failed.";
                }
            }
        });
        // Plays as soon as the task is queued, before the server runs it, so it also plays when
        // nothing ends up being added.
        Sfx.win();
    }
}

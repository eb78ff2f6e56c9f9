package com.normero.mcmenu;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Item duplication. Technique: in Creative mode the server accepts the
 * creative inventory action ({@code PlayerControllerMP.func_78761_a}), so
 * an item can be set to any count, writing server-side.
 *
 * This only works in Creative (the server ignores slot packets in Survival).
 */
public final class Dupe {
    private Dupe() {}

    public static String status = "";

    private static boolean ready(Minecraft mc) {
        if (mc == null || mc.field_71439_g == null) { status = "\u00a7cNo player."; return false; }
        // Checks the player's creative flag, since the creative action below does nothing outside
        // Creative.
        if (!mc.field_71439_g.field_71075_bZ.field_75098_d) {
            status = "\u00a7cCreative mode only - the server ignores slot packets in survival.";
            return false;
        }
        return true;
    }

    /** Inventory index (0-8 hotbar, 9-35 main) -> creative packet slot id. */
    private static int slotId(int inv) { return inv < 9 ? 36 + inv : inv; }

    private static void put(Minecraft mc, int inv, ItemStack st) {
        // Set locally and sent to the server, so both sides show the same stack.
        mc.field_71439_g.field_71071_by.func_70299_a(inv, st);
        mc.field_71442_b.func_78761_a(st, slotId(inv));
    }

    /** Hold a stack and it becomes a full stack of its item. */
    public static void fillHeld(Minecraft mc) {
        if (!ready(mc)) return;
        EntityPlayer p = mc.field_71439_g;
        int sel = p.field_71071_by.field_70461_c;
        ItemStack held = p.field_71071_by.func_70301_a(sel);
        if (held.func_190926_b()) { status = "\u00a7eHold something first."; return; }
        // Changes a copy, not the held stack, before writing it back.
        ItemStack full = held.func_77946_l();
        full.func_190920_e(full.func_77976_d());
        put(mc, sel, full);
        status = "\u00a7aFilled to " + full.func_190916_E() + "x " + full.func_82833_r();
    }

    /** Fill every empty slot with the held item. */
    public static void fillInventory(Minecraft mc) {
        if (!ready(mc)) return;
        EntityPlayer p = mc.field_71439_g;
        ItemStack held = p.field_71071_by.func_70301_a(p.field_71071_by.field_70461_c);
        if (held.func_190926_b()) { status = "\u00a7eHold something first."; return; }
        int n = 0;
        // Covers hotbar and main inventory (0-35) only; each empty slot gets its own copy so no
        // two slots share a stack.
        for (int i = 0; i < 36; i++) {
            if (p.field_71071_by.func_70301_a(i).func_190926_b()) {
                ItemStack copy = held.func_77946_l();
                copy.func_190920_e(copy.func_77976_d());
                put(mc, i, copy);
                n++;
            }
        }
        status = n == 0 ? "\u00a7eInventory is already full." : "\u00a7aFilled " + n + " slots.";
    }

    /** Top up every hotbar stack to its max size. */
    public static void fillHotbar(Minecraft mc) {
        if (!ready(mc)) return;
        EntityPlayer p = mc.field_71439_g;
        int n = 0;
        for (int i = 0; i < 9; i++) {
            ItemStack st = p.field_71071_by.func_70301_a(i);
            // Empty stacks and stacks already at max size are skipped, so n counts only changed
            // slots.
            if (st.func_190926_b() || st.func_190916_E() >= st.func_77976_d()) continue;
            ItemStack copy = st.func_77946_l();
            copy.func_190920_e(copy.func_77976_d());
            put(mc, i, copy);
            n++;
        }
        status = n == 0 ? "\u00a7eNothing on the hotbar to top up." : "\u00a7aTopped up " + n + " hotbar slots.";
    }
}

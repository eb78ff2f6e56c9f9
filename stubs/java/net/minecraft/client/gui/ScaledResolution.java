/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int width, height, scale;

    public ScaledResolution(Minecraft mc) {
        int s = 1, max = mc.field_71474_y.field_74335_Z == 0 ? 1000 : mc.field_71474_y.field_74335_Z;
        while (s < max && mc.field_71443_c / (s + 1) >= 320 && mc.field_71440_d / (s + 1) >= 240) s++;
        // The game also lowers an odd scale above 1 by one when the Unicode font is forced; that
        // step is absent here.
        scale = s;
        width = (int) Math.ceil(mc.field_71443_c / (double) s);
        height = (int) Math.ceil(mc.field_71440_d / (double) s);
    }

    /** getScaledWidth */
    public int func_78326_a() { return width; }
    /** getScaledHeight */
    public int func_78328_b() { return height; }
    /** getScaleFactor */
    public int func_78325_e() { return scale; }
}

/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.init.SoundEvents;

public class GuiButton extends Gui {
    /** width, height, x, y, displayString, id, enabled, visible, hovered */
    public int field_146120_f, field_146121_g, field_146128_h, field_146129_i;
    public String field_146126_j;
    public int field_146127_k;
    public boolean field_146124_l = true, field_146125_m = true;
    protected boolean field_146123_n;

    public GuiButton(int id, int x, int y, int w, int h, String text) {
        field_146127_k = id; field_146128_h = x; field_146129_i = y; field_146120_f = w; field_146121_g = h; field_146126_j = text;
    }

    /** drawButton */
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partial) {
        if (!field_146125_m) return;
        // Draws only the label, always in 0xE0E0E0; the game also draws the button texture and
        // colours the label when hovered or disabled.
        func_73732_a(mc.field_71466_p, field_146126_j, field_146128_h + field_146120_f / 2, field_146129_i + (field_146121_g - 8) / 2, 0xE0E0E0);
    }

    /** mousePressed */
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        return field_146124_l && field_146125_m && mouseX >= field_146128_h && mouseY >= field_146129_i
                && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
    }

    /** playPressSound */
    public void func_146113_a(SoundHandler handler) {
        handler.func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1.0F));
    }
}

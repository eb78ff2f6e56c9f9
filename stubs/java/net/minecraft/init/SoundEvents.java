/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/** The vanilla sounds the mod plays, each named here by its field. */
public class SoundEvents {
    public static final SoundEvent field_187909_gi = s("ui.button.click");
    /**
     * Named by field, not by the game's sound id, so recorded names show the field.
     */
    public static final SoundEvent field_187679_dF = s("field_187679_dF");
    public static final SoundEvent field_187685_dH = s("field_187685_dH");
    public static final SoundEvent field_187802_ec = s("field_187802_ec");
    public static final SoundEvent field_187855_gD = s("field_187855_gD");
    public static final SoundEvent field_189105_bM = s("field_189105_bM");
    public static final SoundEvent field_189107_dL = s("field_189107_dL");
    public static final SoundEvent field_194228_if = s("field_194228_if");

    private static SoundEvent s(String name) { return new SoundEvent(new ResourceLocation(name)); }
}

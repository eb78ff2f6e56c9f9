/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.nbt;

import java.io.IOException;
import java.io.InputStream;

import net.kyori.adventure.nbt.BinaryTagIO;

public class CompressedStreamTools {
    /** readCompressed: a gzip NBT file */
    public static NBTTagCompound func_74796_a(InputStream in) throws IOException {
        return new NBTTagCompound(BinaryTagIO.unlimitedReader().read(in, BinaryTagIO.Compression.GZIP));
    }
}

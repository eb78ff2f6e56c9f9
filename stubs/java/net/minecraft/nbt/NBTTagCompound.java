/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.nbt;

import java.util.Set;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;

/** An NBT compound, read with adventure-nbt. */
public class NBTTagCompound {
    private final CompoundBinaryTag tag;

    public NBTTagCompound(CompoundBinaryTag tag) { this.tag = tag; }

    /** hasKey with a type id (99: any number) */
    public boolean func_150297_b(String key, int type) {
        BinaryTag t = tag.get(key);
        if (t == null) return false;
        int id = t.type().id();
        return id == type || type == 99 && id >= 1 && id <= 6;
    }
    /** getCompoundTag: empty when absent */
    public NBTTagCompound func_74775_l(String key) { return new NBTTagCompound(tag.getCompound(key)); }
    /** getInteger: 0 when absent or not a number */
    public int func_74762_e(String key) { return tag.getInt(key); }
    /** getShort */
    public short func_74765_d(String key) { return tag.getShort(key); }
    /** getByteArray: empty when absent */
    public byte[] func_74770_j(String key) { return tag.getByteArray(key); }
    /** getKeySet */
    public Set<String> func_150296_c() { return tag.keySet(); }
}

// Stand-in for Minecraft's compound NBT tag: not the real host, it wraps adventure-nbt's tag.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.CompoundBinaryTag;

public class CompoundTag {
    CompoundBinaryTag tag;

    public CompoundTag() {
        this(CompoundBinaryTag.empty());
    }

    CompoundTag(CompoundBinaryTag tag) {
        this.tag = tag;
    }

    public boolean m_128441_(String key) {
        return tag.get(key) != null;
    }

    public String m_128461_(String key) {
        return tag.getString(key);
    }

    public int m_128451_(String key) {
        return tag.getInt(key);
    }

    public int[] m_128465_(String key) {
        return tag.getIntArray(key);
    }

    public CompoundTag m_128469_(String key) {
        return new CompoundTag(tag.getCompound(key));
    }

    public void m_128359_(String key, String value) {
        tag = tag.putString(key, value);
    }

    public void m_128405_(String key, int value) {
        tag = tag.putInt(key, value);
    }

    public void m_128385_(String key, int[] value) {
        tag = tag.putIntArray(key, value);
    }

    public void m_128365_(String key, CompoundTag value) {
        tag = tag.put(key, value.tag);
    }
}

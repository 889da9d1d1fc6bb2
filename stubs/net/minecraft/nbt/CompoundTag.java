// Stand-in for Minecraft's compound NBT tag: not the real host, it wraps adventure-nbt's tag.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;

public class CompoundTag implements Tag {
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

    public ListTag m_128437_(String key, int type) {
        ListBinaryTag list = tag.getList(key);
        return new ListTag(list.elementType().id() == type ? list : ListBinaryTag.empty());
    }

    public void m_128359_(String key, String value) {
        tag = tag.putString(key, value);
    }

    public void m_128405_(String key, int value) {
        tag = tag.putInt(key, value);
    }

    /**
     * Unlike Minecraft, which keeps the tag object itself, this keeps a snapshot, so later adds to
     * that ListTag don't show here.
     */
    public void m_128365_(String key, Tag value) {
        tag = tag.put(key, value.binary());
    }

    public BinaryTag binary() {
        return tag;
    }
}

// Stand-in for Minecraft's NBT list: not the real host, it wraps adventure-nbt's list. Reads past
// the end give 0 or an empty compound, as the host's do.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;

public class ListTag implements Tag {
    private ListBinaryTag tag;

    public ListTag() {
        this(ListBinaryTag.empty());
    }

    ListTag(ListBinaryTag tag) {
        this.tag = tag;
    }

    public boolean add(Tag value) {
        tag = tag.add(value.binary());
        return true;
    }

    public int size() {
        return tag.size();
    }

    public int m_128763_(int index) {
        return index < tag.size() ? tag.getInt(index) : 0;
    }

    public CompoundTag m_128728_(int index) {
        return new CompoundTag(index < tag.size() ? tag.getCompound(index) : CompoundBinaryTag.empty());
    }

    public BinaryTag binary() {
        return tag;
    }
}

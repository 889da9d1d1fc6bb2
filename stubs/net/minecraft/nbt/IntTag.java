// Stand-in for Minecraft's int NBT tag: not the real host, it wraps adventure-nbt's tag.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.IntBinaryTag;

public class IntTag implements Tag {
    private final int value;

    private IntTag(int value) {
        this.value = value;
    }

    public static IntTag m_128679_(int value) {
        return new IntTag(value);
    }

    public BinaryTag binary() {
        return IntBinaryTag.intBinaryTag(value);
    }
}

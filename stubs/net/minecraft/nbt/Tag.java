// Stand-in for Minecraft's NBT tag type: not the real host, each tag holds an adventure-nbt tag.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTag;

public interface Tag {
    BinaryTag binary();
}

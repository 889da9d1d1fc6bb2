// Stand-in for Minecraft's NBT reader and writer: not the real host, adventure-nbt does the work.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;

import net.kyori.adventure.nbt.BinaryTagIO;

public class NbtIo {
    public static CompoundTag m_128928_(DataInput input) throws IOException {
        return new CompoundTag(BinaryTagIO.reader().read(input));
    }

    public static void m_128955_(CompoundTag tag, File file) throws IOException {
        BinaryTagIO.writer().write(tag.tag, file.toPath(), BinaryTagIO.Compression.NONE);
    }
}

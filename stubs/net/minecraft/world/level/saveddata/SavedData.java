// Stand-in for Minecraft's saved data: not the real host, only what this mod calls.
package net.minecraft.world.level.saveddata;

import java.io.File;
import java.io.IOException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public abstract class SavedData {
    private boolean dirty;

    public abstract CompoundTag m_7176_(CompoundTag tag);

    public void m_77762_() {
        dirty = true;
    }

    // Writes m_7176_'s tag to file when the data is marked dirty.
    public void save(File file) throws IOException {
        if (dirty) {
            NbtIo.m_128955_(m_7176_(new CompoundTag()), file);
            dirty = false;
        }
    }
}

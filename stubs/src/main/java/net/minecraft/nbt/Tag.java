// Stand-in for Minecraft's Tag: the common type of CompoundTag and ListTag.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_BYTE = 1, TAG_INT = 3, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10;

    Tag m_6426_();

    /** The type id of a value held in a tag (10 compound, 9 list, 8 string, 3 int, 1 byte). */
    static byte typeOf(Object value) {
        if (value instanceof CompoundTag) return TAG_COMPOUND;
        if (value instanceof ListTag) return TAG_LIST;
        if (value instanceof String) return TAG_STRING;
        if (value instanceof Integer) return TAG_INT;
        return TAG_BYTE;
    }
}

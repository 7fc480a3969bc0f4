// Stand-in for Minecraft's FriendlyByteBuf: netty bytes, with tags written in a binary NBT layout.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

/**
 * Unlike the game's buffer, tags are read here with no limit on their size.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public void writeInt(int value) { source.writeInt(value); }
    public int readInt() { return source.readInt(); }
    public void writeBoolean(boolean value) { source.writeBoolean(value); }
    public boolean readBoolean() { return source.readBoolean(); }

    /** Writes the tag, or a single end byte for null. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        try {
            DataOutput out = new ByteBufOutputStream(source);
            if (tag == null) out.writeByte(0);
            else { out.writeByte(Tag.TAG_COMPOUND); writePayload(out, tag); }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    /** Reads a tag written by m_130079_; null where none was written. */
    public CompoundTag m_130260_() {
        try {
            DataInput in = new ByteBufInputStream(source);
            return in.readByte() == 0 ? null : (CompoundTag) readPayload(in, Tag.TAG_COMPOUND);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    private static void writePayload(DataOutput out, Object value) throws IOException {
        if (value instanceof CompoundTag tag) {
            for (Map.Entry<String, Object> e : tag.values.entrySet()) {
                out.writeByte(Tag.typeOf(e.getValue()));
                out.writeUTF(e.getKey());
                writePayload(out, e.getValue());
            }
            out.writeByte(0);
        } else if (value instanceof ListTag list) {
            out.writeByte(list.elementType());
            out.writeInt(list.size());
            for (Tag t : list) writePayload(out, t);
        } else if (value instanceof String s) out.writeUTF(s);
        else if (value instanceof Integer i) out.writeInt(i);
        else out.writeByte((Byte) value);
    }

    private static Object readPayload(DataInput in, int type) throws IOException {
        switch (type) {
            case Tag.TAG_COMPOUND -> {
                CompoundTag tag = new CompoundTag();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    tag.values.put(key, readPayload(in, t));
                }
                return tag;
            }
            case Tag.TAG_LIST -> {
                byte elementType = in.readByte();
                ListTag list = new ListTag();
                for (int i = in.readInt(); i > 0; i--) list.add((Tag) readPayload(in, elementType));
                return list;
            }
            case Tag.TAG_STRING -> { return in.readUTF(); }
            case Tag.TAG_INT -> { return in.readInt(); }
            default -> { return in.readByte(); }
        }
    }
}

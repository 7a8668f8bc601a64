// Stand-in for the host (Minecraft): a packet buffer over a netty ByteBuf, with the game's read and write helpers.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public int readableBytes() {
        return source.readableBytes();
    }

    public FriendlyByteBuf readBytes(byte[] dst) {
        source.readBytes(dst);
        return this;
    }

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    public int readInt() {
        return source.readInt();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    /** Seven bits a byte, low bits first; the high bit says another byte follows. */
    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    /**
     * The game throws once a VarInt runs past five bytes; this keeps reading.
     */
    public int readVarInt() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = source.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    /** The length as a VarInt, then the bytes. */
    public FriendlyByteBuf writeByteArray(byte[] array) {
        writeVarInt(array.length);
        source.writeBytes(array);
        return this;
    }

    /**
     * The game rejects a length above the readable bytes before allocating; this does not check.
     */
    public byte[] readByteArray() {
        byte[] array = new byte[readVarInt()];
        source.readBytes(array);
        return array;
    }

    /** UTF-8 bytes with their length first. */
    public FriendlyByteBuf writeUtf(String string) {
        return writeByteArray(string.getBytes(StandardCharsets.UTF_8));
    }

    public String readUtf() {
        return new String(readByteArray(), StandardCharsets.UTF_8);
    }
}

// Stand-in for the game's FriendlyByteBuf (Mojang names), written for this project: a plain
// growable byte buffer with a read and a write position, in the game's wire format (var-ints,
// strings as a var-int byte count then UTF-8). Stand-in-only: the constructor.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * String size errors are IllegalArgumentException or IllegalStateException here, where the game's
 * buffer throws Netty's EncoderException and DecoderException.
 */
public class FriendlyByteBuf {
    /** The longest string writeUtf(String) and readUtf() allow, in chars. */
    public static final int MAX_STRING_LENGTH = 32767;

    private byte[] data = new byte[64];
    private int readerIndex;
    private int writerIndex;

    /** Stand-in-only: an empty buffer. */
    public FriendlyByteBuf() {
    }

    /** Bytes written and not read yet. */
    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    private void put(int b) {
        if (writerIndex == data.length) {
            data = Arrays.copyOf(data, data.length * 2);
        }
        data[writerIndex++] = (byte) b;
    }

    private int take() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("No byte left to read at index " + readerIndex);
        }
        return data[readerIndex++] & 0xFF;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        put(value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() {
        return take() != 0;
    }

    /** Seven bits a byte, low bits first, the high bit set on every byte but the last (1 to 5 bytes). */
    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            put((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        put(value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        for (int i = 0; i < 5; i++) {
            int b = take();
            value |= (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too big");
    }

    public FriendlyByteBuf writeUtf(String value) {
        return writeUtf(value, MAX_STRING_LENGTH);
    }

    /** Writes the string; one longer than maxLength chars is an error. */
    public FriendlyByteBuf writeUtf(String value, int maxLength) {
        if (value.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + value.length()
                    + " characters, max " + maxLength + ")");
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        for (byte b : bytes) {
            put(b);
        }
        return this;
    }

    public String readUtf() {
        return readUtf(MAX_STRING_LENGTH);
    }

    /** Reads a string written by writeUtf; one longer than maxLength chars is an error. */
    public String readUtf(int maxLength) {
        int byteCount = readVarInt();
        if (byteCount < 0 || byteCount > maxLength * 3) {
            throw new IllegalStateException("The received encoded string buffer length is " + byteCount
                    + ", more than the maximum of " + maxLength * 3);
        }
        if (byteCount > readableBytes()) {
            throw new IndexOutOfBoundsException("String of " + byteCount + " bytes, only "
                    + readableBytes() + " readable");
        }
        String value = new String(data, readerIndex, byteCount, StandardCharsets.UTF_8);
        readerIndex += byteCount;
        if (value.length() > maxLength) {
            throw new IllegalStateException("The received string is " + value.length()
                    + " characters long, more than the maximum of " + maxLength);
        }
        return value;
    }
}

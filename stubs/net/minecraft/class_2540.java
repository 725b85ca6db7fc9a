// Stand-in for the game's FriendlyByteBuf (intermediary name), written for this project: a plain
// growable byte buffer with a read and a write position, in the game's wire format (var-ints,
// strings as a var-int byte count then UTF-8). Stand-in-only: the constructor.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** FriendlyByteBuf */
public class class_2540 {
    /** The longest string method_10814 and method_19772 allow, in chars (the game's MAX_STRING_LENGTH). */
    private static final int MAX_STRING_LENGTH = 32767;

    private byte[] data = new byte[64];
    private int readerIndex;
    private int writerIndex;

    /** Stand-in-only: an empty buffer. */
    public class_2540() {
    }

    /** readableBytes (Netty's name, kept): bytes written and not read yet. */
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

    /** writeBoolean (Netty's name, kept) */
    public class_2540 writeBoolean(boolean value) {
        put(value ? 1 : 0);
        return this;
    }

    /** readBoolean (Netty's name, kept) */
    public boolean readBoolean() {
        return take() != 0;
    }

    /** writeVarInt: seven bits a byte, low bits first, the high bit set on every byte but the last. */
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            put((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        put(value);
        return this;
    }

    /** readVarInt */
    public int method_10816() {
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

    /** writeUtf */
    public class_2540 method_10814(String value) {
        return method_10788(value, MAX_STRING_LENGTH);
    }

    /** writeUtf(String, int): one longer than maxLength chars is an error. */
    public class_2540 method_10788(String value, int maxLength) {
        // The game throws Netty's EncoderException here, not IllegalArgumentException.
        if (value.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + value.length()
                    + " characters, max " + maxLength + ")");
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        for (byte b : bytes) {
            put(b);
        }
        return this;
    }

    /** readUtf */
    public String method_19772() {
        return method_10800(MAX_STRING_LENGTH);
    }

    /** readUtf(int): one longer than maxLength chars is an error. */
    public String method_10800(int maxLength) {
        int byteCount = method_10816();
        // The game's length checks while reading throw Netty's DecoderException; this stub throws
        // IllegalStateException or IndexOutOfBoundsException instead.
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

/*
 * Rejects buffers that are not little-endian, and tests an int for plain equality against
 * HashHolder.value.
 */
package app.loader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import loader.HashHolder;

public final class HashUtil {

    public static void requireLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            // Unchecked and without a message.
            throw new IllegalArgumentException();
        }
    }

    // True when the value is the stored hash.
    public static boolean check(int value) {
        return value == HashHolder.value;
    }
}

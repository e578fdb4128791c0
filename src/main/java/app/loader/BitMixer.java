/*
 * Rejects buffers that are not little-endian before their bytes are parsed, and passes strings
 * through unchanged.
 */
package app.loader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BitMixer {

    public static void requireLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            // Unchecked and without a message.
            throw new IllegalArgumentException();
        }
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String decodeString(String encoded, short key1, short key2) {
        return encoded;
    }
}

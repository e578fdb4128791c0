package app.loader;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class CodecUtils {

    // The next size bytes of source as a buffer of their own; source moves past them.
    public static ByteBuffer sliceBuffer(ByteBuffer source, int size) {
        int start = source.position();
        ByteBuffer result = DataCodec.slice(source, start, start + size);
        ((Buffer) source).position(start + size);
        return result;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String decodeWithKey(String encoded, short key) {
        return encoded;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String decodeChars(String encoded, short key1, short key2) {
        return encoded;
    }
}

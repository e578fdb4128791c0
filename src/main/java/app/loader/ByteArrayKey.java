/*
 * Wraps a byte array and keeps the caller's array itself, not a copy.
 */
package app.loader;

public final class ByteArrayKey {

    public final byte[] bytes;

    public ByteArrayKey(byte[] bytes) {
        this.bytes = bytes;
    }
}

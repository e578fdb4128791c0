/*
 * Reads a string one code point at a time; Ꭱ tells whether any remain, and ___16 called past the
 * end throws.
 */
package kc;

public final class u43d {

    private final String source;
    private int index = 0;

    public u43d(String source) {
        this.source = source;
    }

    public boolean Ꭱ() {
        return index < source.length();
    }

    // The next code point of the source.
    public int ___16() {
        int codePoint = source.codePointAt(index);
        // A surrogate pair moves index by two chars.
        index += Character.charCount(codePoint);
        return codePoint;
    }
}

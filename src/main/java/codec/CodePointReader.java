/*
 * Walks a string one code point at a time, so a surrogate pair comes out as one value.
 */
package codec;

public class CodePointReader {

    private final String source;
    private int index = 0;

    public CodePointReader(String source) {
        this.source = source;
    }

    public boolean hasNext() {
        return index < source.length();
    }

    // The next code point of the source.
    public int next() {
        int codePoint = source.codePointAt(index);
        // Advances two chars past a supplementary character such as U+1F600, and one char
        // otherwise.
        index += Character.charCount(codePoint);
        return codePoint;
    }
}

package loader;

// Walks the code points of a string, as codec.CodePointReader does.
public final class CharIterator extends codec.CodePointReader {

    public CharIterator(String source) {
        super(source);
    }
}

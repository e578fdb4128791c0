package loader;

// Walks the code points of a string, as codec.CodePointReader does.
public final class CodePointIterator extends codec.CodePointReader {

    public CodePointIterator(String source) {
        super(source);
    }
}

package loader;

// Walks the code points of a string, as codec.CodePointReader does.
public final class CodePointReader extends codec.CodePointReader {

    public CodePointReader(String source) {
        super(source);
    }
}

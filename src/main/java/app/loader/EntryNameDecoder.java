package app.loader;

public final class EntryNameDecoder {

    // Decodes nothing: returns the encoded input unchanged.
    public static String decode(String encoded, short key1, short key2) {
        return encoded;
    }
}

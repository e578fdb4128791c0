package protection;

public final class KeyTable {

    // The key table is not reproduced: one neutral entry.
    public static final short[] values = {0};
    // The key table is not reproduced: one neutral entry.
    public static final short[] keys = {0};

    // Decodes nothing: returns the encoded input unchanged.
    public static String decodeClassName(String encoded, short key) {
        return encoded;
    }
}

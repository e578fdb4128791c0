package loader;

import java.util.ArrayList;
import java.util.List;

public final class ClassNameResolverA {

    // The names handed over at start, in the order they came.
    public static final List<String> registered = new ArrayList<>();

    public static void register(String name) {
        registered.add(name);
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String decode(String encoded, short key1, short key2) {
        return encoded;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String resolve(String encoded, short key1, short key2) {
        return encoded;
    }
}

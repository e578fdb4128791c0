/*
 * Holds one static string that starts empty, not null, and is shared by all callers.
 */
package app.loader;

public final class SharedValues {

    public static String value = "";
}

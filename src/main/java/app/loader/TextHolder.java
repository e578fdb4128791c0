/*
 * Holds one static string that starts empty, so reading it never gives null.
 */
package app.loader;

public final class TextHolder {

    public static String text = "";
}

/*
 * Holds one static string that starts empty rather than null.
 */
package app.loader;

public final class LabelHolder {

    public static String label = "";
}

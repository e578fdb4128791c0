/*
 * Declares two static fields, label and ratio, reset in a static initializer.
 */
package app.loader;

public class Defaults2 {
    public static String label;
    public static double ratio;

    static {
        label = "";
        ratio = 0;
    }
}

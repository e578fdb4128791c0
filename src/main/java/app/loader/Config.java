/*
 * Holds shared static settings: a level, a ratio and a label.
 */
package app.loader;

public class Config {

    public static int level = 0;
    public static double ratio = 0.0;
    public static String label = "";
}

/*
 * Its static initializer resets Config.level, its own ratio and TextHolder.text when first loaded.
 */
package app.loader;

public class Defaults {

    public static String defaultLabel;
    public static int defaultLevel;
    public static float ratio;

    static {
        Config.level = 0;
        ratio = 0.0f;
        TextHolder.text = "";
    }
}

/*
 * Holds shared static maximum ratio and label values, initially zero and empty.
 */
package app.loader;

public class Limits {

    public static double maxRatio = 0.0;
    public static String maxLabel = "";
}

/*
 * Holds a shared static scale and label, initially zero and empty.
 */
package app.loader;

public class Units {

    public static double scale = 0.0;
    public static String label = "";
}

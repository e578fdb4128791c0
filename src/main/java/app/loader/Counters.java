/*
 * Holds a single shared static counter, starting at zero.
 */
package app.loader;

public class Counters {

    public static int count = 0;
}

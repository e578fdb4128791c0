/*
 * Holds two independent static ints, value and count, and both start at zero.
 */
package app.loader;

public final class NumberHolder {

    public static int value = 0;
    public static int count = 0;
}

/*
 * Holds one static int that starts at zero; its reads and writes are unsynchronized.
 */
package app.loader;

public final class CounterHolder {

    public static int value = 0;
}

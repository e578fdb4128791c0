/*
 * Holds one static int that starts at zero and is open to any writer.
 */
package app.loader;

public final class Counters2 {

    public static int value = 0;
}

/*
 * Holds one static int that starts at zero and is open to any writer.
 */
package app.loader;

public final class MetricHolder {

    public static int value = 0;
}

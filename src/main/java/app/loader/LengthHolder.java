/*
 * Holds one static int that starts at zero and is shared by all callers.
 */
package app.loader;

public final class LengthHolder {

    public static int lastLength = 0;
}

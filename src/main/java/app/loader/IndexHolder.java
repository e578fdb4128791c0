/*
 * Holds one static int that starts at zero and is shared by every caller.
 */
package app.loader;

public final class IndexHolder {

    public static int value = 0;
}

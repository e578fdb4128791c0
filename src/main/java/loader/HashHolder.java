/*
 * One static int, starting at zero, that any class may read or set.
 */
package loader;

public final class HashHolder {

    public static int value = 0;
}

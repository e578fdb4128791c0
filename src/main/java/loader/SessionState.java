/*
 * A static id and token pair that any class may read or set.
 */
package loader;

public final class SessionState {

    public static int id = 0;
    public static String token = "";
}

/*
 * One static string field, shared by every class that reads or replaces it.
 */
package loader;

public final class PathHolder {

    public static String value = "";
}

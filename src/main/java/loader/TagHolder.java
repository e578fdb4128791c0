/*
 * One static string field, shared by every class that reads or replaces it.
 */
package loader;

public final class TagHolder {

    public static String value = "";
}

/*
 * Final class with no members; it cannot be subclassed.
 */
package app.loader;

public final class Helpers {

}

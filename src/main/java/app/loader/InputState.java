/*
 * Holds one static untyped object, null until it is set.
 */
package app.loader;

public final class InputState {

    public static Object inputField;
}

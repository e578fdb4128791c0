/*
 * One static float, starting at zero, that any class may read or set.
 */
package loader;

public final class TimingSettings {

    public static float factor = 0.0f;
}

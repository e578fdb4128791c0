/*
 * Holds one Android Context in a static field, which is null until something assigns it.
 */
package app.loader;

import android.content.Context;

public final class ContextHolder2 {

    public static Context context;
}

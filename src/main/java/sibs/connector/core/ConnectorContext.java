package sibs.connector.core;

import android.content.Context;

/**
 * The application context the connector works in; set once by its host at start.
 */
public class ConnectorContext {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ConnectorContext.context = context != null ? context.getApplicationContext() : null;
    }
}

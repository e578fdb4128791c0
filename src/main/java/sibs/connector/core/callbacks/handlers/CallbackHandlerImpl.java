/*
 * Implements CallbackHandler as a lazily created process-wide instance holding a concurrent map
 * from operation code to listener. Registration replaces or removes the entry, and callback and
 * requestCallbackClass read the same map, so they see whatever was registered last for that code.
 */
package sibs.connector.core.callbacks.handlers;

import java.util.concurrent.ConcurrentHashMap;

import sibs.connector.core.managers.ConnectorListener;

/**
 * Keeps one listener per operation code and routes the native core's callbacks to it.
 */
public class CallbackHandlerImpl implements CallbackHandler {

    private static CallbackHandlerImpl instance;

    /**
     * Concurrent map because registration and callbacks may arrive on different threads.
     */
    private final ConcurrentHashMap<Integer, ConnectorListener> listeners = new ConcurrentHashMap<>();

    /**
     * Synchronised, so concurrent first calls create a single instance.
     */
    public static synchronized CallbackHandlerImpl instance() {
        if (instance == null) {
            instance = new CallbackHandlerImpl();
        }
        return instance;
    }

    @Override
    public void registerConnectorListener(int opCode, ConnectorListener connectorListener) {
        // Passing null unregisters the code; ConcurrentHashMap rejects null values, so it cannot
        // be stored.
        if (connectorListener == null) {
            listeners.remove(opCode);
        } else {
            listeners.put(opCode, connectorListener);
        }
    }

    /**
     * An operation with no listener answers an empty string.
     */
    @Override
    public String callback(int opCode, String data) {
        ConnectorListener listener = listeners.get(opCode);
        return listener != null ? listener.onCallback(opCode, data) : "";
    }

    @Override
    public String requestCallbackClass(int opCode) {
        ConnectorListener listener = listeners.get(opCode);
        // The listener's fully qualified class name, or an empty string when none is registered,
        // matching callback's empty answer.
        return listener != null ? listener.getClass().getName() : "";
    }
}

/*
 * The contract the native core's callbacks go through: register a listener per operation code,
 * deliver data to it, and report its class name.
 */
package sibs.connector.core.callbacks.handlers;

import sibs.connector.core.managers.ConnectorListener;

public interface CallbackHandler {

    void registerConnectorListener(int opCode, ConnectorListener connectorListener);

    String callback(int opCode, String data);

    String requestCallbackClass(int opCode);
}

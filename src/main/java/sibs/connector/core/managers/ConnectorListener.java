package sibs.connector.core.managers;

/**
 * Receives the answers the native core sends back for one operation code.
 */
public interface ConnectorListener {

    String onCallback(int opCode, String callbackResponseJson);
}

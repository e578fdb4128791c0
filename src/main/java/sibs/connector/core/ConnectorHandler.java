/*
 * Gives native code and app code one shared object. Loading the class loads the native library.
 * The first getInstance call builds the instance, which takes the shared callback handler and
 * picks a keystore using the connector context. Every static method goes through getInstance:
 * processService sends requests into native code, while callback, requestCallbackClass and
 * registerConnectorListener pass straight to that callback handler.
 */
package sibs.connector.core;

import sibs.connector.core.callbacks.handlers.CallbackHandler;
import sibs.connector.core.callbacks.handlers.CallbackHandlerImpl;
import sibs.connector.core.managers.ConnectorListener;
import sibs.connector.core.managers.KeyStoreManager;

public class ConnectorHandler {

  static {
    // Runs once when the class is initialized, so the native method is bound before any
    // processService call. If the library can't be found, UnsatisfiedLinkError is thrown at that
    // point.
    System.loadLibrary("mbway-lib");
  }

  public static ConnectorHandler instance;
  public CallbackHandler callbackHandler;

  public ConnectorHandler() {
    callbackHandler = CallbackHandlerImpl.instance();
    KeyStoreManager.chooseBestPerformanceKeystore(ConnectorContext.getContext());
  }

  private void _registerConnectorListener(int opCode, ConnectorListener connectorListener) {
    callbackHandler.registerConnectorListener(opCode, connectorListener);
  }

  private String _getFileDir() {
    // Reads the context at call time, so ConnectorContext must already hold one or this call
    // throws NullPointerException.
    return ConnectorContext.getContext().getFilesDir().getAbsolutePath();
  }

  /**
   * Creates the instance on the first call and returns that same object on later calls.
   */
  public static ConnectorHandler getInstance() {
    if (instance == null) {
      instance = new ConnectorHandler();
    }

    return instance;
  }

  /**
   * Goes through getInstance rather than this, so the call always reaches the shared instance's
   * handler.
   */
  public String _callback(int opCode, String data) {
    return getInstance().callbackHandler.callback(opCode, data);
  }

  public String _requestCallbackClass(int opCode) {
    return getInstance().callbackHandler.requestCallbackClass(opCode);
  }

  public static String requestCallbackClass(int opCode) {
    return ConnectorHandler.getInstance()._requestCallbackClass(opCode);
  }

  public static String callback(int opCode, String callbackResponseJson) {
    return ConnectorHandler.getInstance()._callback(opCode, callbackResponseJson);
  }

  public static String getFilesDir() {
    return ConnectorHandler.getInstance()._getFileDir();
  }

  public native String nativeProcessService(int opCode, int reqTypes, String data);

  public static String processService(int opCode, int reqTypes, String data) {
    return getInstance().nativeProcessService(opCode, reqTypes, data);
  }

  public static void registerConnectorListener(
      int opCode, ConnectorListener connectorListener) {
    ConnectorHandler.getInstance()._registerConnectorListener(opCode, connectorListener);
  }
}

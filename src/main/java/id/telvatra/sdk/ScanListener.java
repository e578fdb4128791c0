package id.telvatra.sdk;

/**
 * Declares no methods; CameraSessionState holds one in scanListener.
 */
public interface ScanListener {
}

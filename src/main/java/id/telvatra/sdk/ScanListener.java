package id.telvatra.sdk;

/**
 * Declares no methods; FaceDetectionState holds one in scanListener.
 */
public interface ScanListener {
}

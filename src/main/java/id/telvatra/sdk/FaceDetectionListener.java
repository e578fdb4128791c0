/*
 * Adds nothing to FaceDetectionCallback; implementers supply the same two methods.
 */
package id.telvatra.sdk;

public interface FaceDetectionListener extends FaceDetectionCallback {
}

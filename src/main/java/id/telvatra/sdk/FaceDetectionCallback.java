/*
 * Callback pair: one for a detected face with its frame bitmap and overlay, one for reset.
 */
package id.telvatra.sdk;

import android.graphics.Bitmap;

import com.google.mlkit.vision.face.Face;

import id.telvatra.sdk.mlkit.GraphicOverlay;

public interface FaceDetectionCallback {
    void onFaceDetected(Face face, Bitmap bitmap, GraphicOverlay graphicOverlay);
    void onReset();
}

/*
 * Passes a detected face and its frame to the face-detection activity's result handler. A host of
 * another type, a null handler or an analysis error is caught, printed, and followed by waiting
 * for the camera.
 */
package id.telvatra.sdk

import android.graphics.Bitmap
import com.google.mlkit.vision.face.Face
import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity

suspend fun processFace(host: CaptureSession, face: Face, bitmap: Bitmap) {
    try {
        val activity = host as FaceDetectionWithProcessActivity
        activity.variables.resultHandler!!.analyzeFace(bitmap, face)
    }
    catch (exception: Exception) {
        exception.printStackTrace()
        FaceCaptureHelper.awaitCameraReady(host)
    }
}

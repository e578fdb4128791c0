/*
 * Handles one camera frame. Unless the video injection check is on, a frame that arrives after
 * capture has finished or while processing is underway is closed, and the screen shows the
 * processing message. Otherwise the frame goes to the FaceTracker together with the graphic
 * overlay.
 */
package id.telvatra.sdk

import androidx.camera.core.ImageProxy

import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageAnalysisAction(private val activity: CaptureSession, private val image: ImageProxy) {
    suspend operator fun invoke() {
        if (!Telvatra.videoInjectionCheck) {
            // The activity must be a FaceDetectionWithProcessActivity or this cast throws a
            // ClassCastException. scanListener and graphicOverlay must also be non-null further
            // down.
            activity as FaceDetectionWithProcessActivity
            // Frames are dropped while a capture is already being handled
            if (activity.variables.finished || activity.variables.processing) {
                // Closing the frame lets CameraX deliver the next one. The UI work that follows
                // runs on the main thread.
                image.close()
                withContext(Dispatchers.Main) {
                    activity.checkCaptureState()
                    val resources =
                        (activity as FaceDetectionWithProcessActivity).variables.context?.resources
                    val text = resources?.getString(R.string.msgProcessing) ?: ""
                    activity.showInstruction(text, false)
                }
                return
            }
        }

        (
            (activity as FaceDetectionWithProcessActivity).variables.scanListener!! as FaceTracker
        ).processImage(
            image,
            activity.variables.graphicOverlay!!,
            null
        )
    }
}

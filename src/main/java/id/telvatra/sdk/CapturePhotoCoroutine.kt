/*
 * Starts a still capture from the host activity's ImageCapture use case and hands the result to an
 * ImageCaptureCallback bound to that host.
 */
package id.telvatra.sdk

import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

class CapturePhotoCoroutine(private val host: CaptureSession) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The host must be a FaceDetectionWithProcessActivity or this cast throws; a null
        // imageCapture skips the capture.
        val captureInstance = (host as FaceDetectionWithProcessActivity).variables.imageCapture
        // The callback runs on Default dispatcher threads, not on the main thread.
        captureInstance?.takePicture(
            Dispatchers.Default.asExecutor(),
            ImageCaptureCallback(host)
        )
    }
}

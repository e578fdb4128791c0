/*
 * Calls ViewAnimationUtils2.launchOnView on an image view, optionally after resetting the camera
 * zoom to 1x. With resetZoom, the call runs on the main executor once setZoomRatio's future
 * completes. If the context, executor or camera is missing, nothing runs and onComplete is never
 * called. Without resetZoom, it runs at once.
 */
package id.telvatra.sdk

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat

internal class ZoomResetCoroutine(private val resetZoom: Boolean, private val context: Context?, private val view: ImageView, private val onComplete: () -> Unit, private val camera: androidx.camera.core.Camera?) {

    companion object {
        private fun applyZoomCallback(view: ImageView, onComplete: () -> Unit) {
            ViewAnimationUtils2.launchOnView(view, onComplete)
        }
    }

    fun run() {
        if (resetZoom) {
            val resolvedContext = context ?: return
            val mainExecutor = ContextCompat.getMainExecutor(resolvedContext) ?: return
            val future = camera?.cameraControl?.setZoomRatio(1f) ?: return
            future.addListener(
                { ZoomResetCoroutine.applyZoomCallback(view, onComplete) },
                mainExecutor
            )
        } else {
            ViewAnimationUtils2.launchOnView(view, onComplete)
        }
    }
}

/*
 * Restarts the busy indicators on the canvas and the image view, and on request sets the camera
 * zoom ratio to ViewAnimationUtils2.scaleFactor.
 */
package id.telvatra.sdk

import android.view.View
import android.widget.ImageView
import androidx.camera.core.Camera
import id.telvatra.sdk.utils.CustomCanvasView
import kotlinx.coroutines.CoroutineScope

class ResetZoomCoroutine(
    private val canvasView: CustomCanvasView?,
    private val imageView: ImageView?,
    private val shouldResetZoom: Boolean,
    private val camera: Camera?
) : suspend (CoroutineScope) -> Unit {
    /**
     * This touches views, so it must run on the main thread; a null view or camera is skipped.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        canvasView?.startSpinning()
        imageView?.visibility = View.VISIBLE
        if (shouldResetZoom) {
            // The future returned by setZoomRatio is not awaited.
            camera?.cameraControl?.setZoomRatio(ViewAnimationUtils2.scaleFactor)
        }
    }
}

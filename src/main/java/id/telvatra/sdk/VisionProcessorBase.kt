/*
 * Base for camera-frame processors that run face detection and report results on the main thread.
 * processImage takes a frame and uses the given bitmap, or builds one with BitmapLoader. It wraps
 * the media image and its rotation in an InputImage and passes it to the detector of the
 * FaceTracker that this object must also be. Success goes to a FrameResultCallback and failure to
 * reportFailure, both through mainThreadExecutor, and the ImageProxy is closed once the task
 * completes either way. The counters and timings are shared with those callbacks and with a
 * ResetTask that the timer runs every second from construction.
 */
package id.telvatra.sdk

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Log
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import id.telvatra.sdk.mlkit.GraphicOverlay
import java.util.Timer

abstract class VisionProcessorBase
(context: Context) : VisionImageProcessor {
    var isProcessing = false
    var pendingCount = 0
    var lastFrameTime: Long = 0
    var fpsWindowStart: Long = 0
    var totalTime = 0L
    var maxTime = 0L
    @JvmField var errorCount = 0
    val activityManager =
        context.getSystemService("activity") as ActivityManager
    val timer = Timer()
    val mainThreadExecutor = CancellableExecutor(TaskExecutors.MAIN_THREAD)
    var minLatency: Long = Long.MAX_VALUE
    var minTime: Long = Long.MAX_VALUE
    var totalDetectorMs = 0L
    var maxDetectorMs = 0L

    init {
        timer.scheduleAtFixedRate(ResetTask(this), 0, 1000)
    }

    override fun processImage(image: ImageProxy, overlay: GraphicOverlay, bitmap: Bitmap?) {
        val startTime = SystemClock.elapsedRealtime()
        if (isProcessing) {
            return
        }
        val currentBitmap = bitmap ?: BitmapLoader.getBitmap(image)
      val  inputImage = InputImage.fromMediaImage(image.image!!, image.imageInfo.rotationDegrees)
        // Casting this to FaceTracker throws ClassCastException unless the concrete subclass
        // implements it.
        var task = (this as FaceTracker).detector.process(inputImage)
        // Closing on completion rather than right away keeps the frame's buffer alive while the
        // detector reads it; CameraX delivers no further frame to the analyzer until the
        // ImageProxy is closed.
        attachListeners(task, overlay, currentBitmap, startTime)
            .addOnCompleteListener { closeImageProxy(image, it) }
    }

    fun <T> attachListeners(
        task: Task<T>,
        overlay: GraphicOverlay,
        sourceBitmap: Bitmap,
        startTime: Long
    ): Task<T> {
        val local = SystemClock.elapsedRealtime()
        val success = FrameResultCallback(startTime, local, this, overlay, sourceBitmap)
        return task.addOnSuccessListener(mainThreadExecutor, success)
            .addOnFailureListener(
                mainThreadExecutor
            ) { e: Exception ->
                reportFailure(
                    overlay,
                    this,
                    e
                )
            }
    }

    companion object {
        private fun closeImageProxy(image: ImageProxy, task: Task<*>) {
            image.close()
        }

        private fun reportFailure(
            overlay: GraphicOverlay,
            processor: VisionProcessorBase,
            e: Exception
        ) {
            overlay.clear()
            overlay.postInvalidate()
            val appliedE = "Failed to process. Error: " + e.localizedMessage
            processor as FaceTracker
            var detectedError = "Face detection failed $e"
            // Each failure is counted in errorCount after the overlay is cleared and redrawn, and
            // is then logged with its exception.
            processor.errorCount++
            Log.e("VisionProcessorBase", appliedE, e)
        }
    }
}

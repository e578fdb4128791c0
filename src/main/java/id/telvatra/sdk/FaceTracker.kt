/*
 * Runs ML Kit face detection on top of VisionProcessorBase and holds the callback that receives
 * results. The detector is built once in init and never replaced. After release() closes it, the
 * tracker cannot detect again.
 */
package id.telvatra.sdk

import android.content.Context

import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

class FaceTracker(
    context: Context,
    options: FaceDetectorOptions?,
    internal val trackingCallback: FaceDetectionCallback,
) : VisionProcessorBase(context) {
    internal val detector: FaceDetector

    init {
        // Null options fall back to fast mode with all landmarks, all classifications and face
        // tracking turned on.
        val faceDetectorOptions = options ?: FaceDetectorOptions.Builder()
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .enableTracking()
            .build()

        detector = FaceDetection.getClient(faceDetectorOptions)

        AppLogger.logTestMessage("Face detector options: $faceDetectorOptions")
    }

    fun release() {
        // Stop processing and reset the timing statistics.
        mainThreadExecutor.cancelled.set(true)
        isProcessing = true
        pendingCount = 0
        totalTime = 0L
        maxTime = 0L
        // Minimums are reset to Long.MAX_VALUE so that the first new sample is smaller and
        // replaces them.
        minTime = Long.MAX_VALUE
        totalDetectorMs = 0L
        maxDetectorMs = 0L
        minLatency = Long.MAX_VALUE
        timer.cancel()
        detector.close()
    }
}

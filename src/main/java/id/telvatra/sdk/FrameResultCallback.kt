package id.telvatra.sdk

import android.graphics.Bitmap
import android.os.SystemClock
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.face.Face
import id.telvatra.sdk.mlkit.GraphicOverlay

/**
 * Hands the faces found in a frame to the tracker's callback: the first face with the frame's
 * bitmap, or a reset when the frame shows none. The processor's timing figures are updated first.
 */
class FrameResultCallback(
    private val startTime: Long,
    private val detectorStartTime: Long,
    private val processor: VisionProcessorBase,
    private val overlay: GraphicOverlay,
    private val bitmap: Bitmap,
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        val now = SystemClock.elapsedRealtime()
        val frameMs = now - startTime
        val detectorMs = now - detectorStartTime
        with(processor) {
            totalTime += frameMs
            maxTime = maxOf(maxTime, frameMs)
            minTime = minOf(minTime, frameMs)
            totalDetectorMs += detectorMs
            maxDetectorMs = maxOf(maxDetectorMs, detectorMs)
            minLatency = minOf(minLatency, detectorMs)
        }
        overlay.clear()
        val callback = (processor as FaceTracker).trackingCallback
        val face = (result as? List<*>)?.firstOrNull() as? Face
        if (face == null) callback.onReset() else callback.onFaceDetected(face, bitmap, overlay)
        overlay.postInvalidate()
    }
}

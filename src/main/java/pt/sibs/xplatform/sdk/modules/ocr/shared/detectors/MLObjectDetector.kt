package pt.sibs.xplatform.sdk.modules.ocr.shared.detectors

import android.graphics.Rect
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.objects.DetectedObject
import com.google.mlkit.vision.objects.ObjectDetection
import com.google.mlkit.vision.objects.ObjectDetector
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.DetectorRecognizer

/**
 * A [DetectorRecognizer] for object detection using ML Kit.
 */
class MLObjectDetector : DetectorRecognizer<List<Rect>> {

    /** Create options object specifying input is a single image. */
    private val options = ObjectDetectorOptions.Builder()
        .setDetectorMode(ObjectDetectorOptions.SINGLE_IMAGE_MODE)
        .build()

    /** Create an [ObjectDetector] object. */
    private val detector: ObjectDetector = ObjectDetection.getClient(options)

    /** designed for running tasks asynchronously. */
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * The recognize function detects objects within an [InputImage] asynchronously.
     * It returns the detected objects' bounding boxes to the caller via [onComplete]
     * @param inputImage The InputImage object to be processed.
     * @param onComplete The callback to receive the object detection result.
     */
    override fun recognize(
        inputImage: InputImage,
        onComplete: (Result<List<Rect>>) -> Unit
    ) {
        // Process the image to detect objects
        detector.process(inputImage)
            // Add a success listener to handle the results
            .addOnSuccessListener(executor, successListener(onComplete))
            // Add a failure listener to handle any errors that occur
            .addOnFailureListener(executor, failureListener(onComplete))

    }

    /**
     * successListener function listens for object detection results and delivers the detected objects.
     * @param onComplete The callback to receive the object detection result.
     * @return OnSuccessListener<List<DetectedObject>> object that will listen for object detection results.
     */
    private fun successListener(onComplete: (Result<List<Rect>>) -> Unit): OnSuccessListener<List<DetectedObject>> =
        OnSuccessListener { list: List<DetectedObject> ->
            deliverObjects(onComplete, list)
        }


    /**
     * failureListener function listens for object detection failure and delivers the error.
     * @param onComplete The callback to receive the object detection result.
     * @return OnFailureListener object that will listen for object detection failure.
     */
    private fun failureListener(onComplete: (Result<List<Rect>>) -> Unit): OnFailureListener =
        OnFailureListener { ex: Exception ->
            deliverFailure(onComplete, ex)
        }

    /**
     * These helpers run on a thread of the cached pool given to the ML Kit listeners, so
     * onComplete runs on a pool thread, not the main thread. They live in the companion so they
     * can be invoked without building a detector or an ML Kit client.
     */
    companion object {

        /**
         * Reports the detector's output as a success. An empty list is still a success with no
         * boxes.
         */
        fun deliverObjects(
            function: (Result<List<Rect>>) -> Unit,
            list: List<DetectedObject>
        ) {
            // Assign the bounding boxes of the detected objects in variable: boundingBoxes
            val boundingBoxes = list.map {
                // Only the box is kept. The labels and tracking id of each detected object are
                // dropped, and the input order is preserved.
                it.boundingBox
            }
            // Invoke the function with a success result containing the bounding boxes
            function(Result.success(boundingBoxes))
        }

        /**
         * Only the log keeps the full exception. The callback receives an XPlatformException built
         * from the message alone, so a null message arrives as the text "null".
         */
        fun deliverFailure(
            function: (Result<List<Rect>>) -> Unit,
            ex: Exception
        ) {
            // Logs an error message if the object recognition process fails
            Logger.loge("MLObjectDetector", "onRecognizeFailure() -> ", ex)
            // Delivers a failure result carrying the exception's message
            function(Result.failure(XPlatformException(ex.message.toString())))
        }
    }


}

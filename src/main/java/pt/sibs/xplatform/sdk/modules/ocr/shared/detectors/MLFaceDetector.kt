package pt.sibs.xplatform.sdk.modules.ocr.shared.detectors

import android.graphics.Rect
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.DetectorRecognizer

/**
  * The MLFaceDetector class provides face detection functionality using ML Kit.
  */
class MLFaceDetector : DetectorRecognizer<List<Rect>> {

    //Face detection options: Default.
    private val options = FaceDetectorOptions.Builder().build()

    // Create a new ML Kit face detector client.
    private val detector: FaceDetector = FaceDetection.getClient(options)

    // Executor to run the face detection asynchronously using a cached thread pool.
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * successListener function listens for face detection results and delivers the detected face bounding boxes.
     * @param onComplete The callback to receive the face detection result.
     * @return OnSuccessListener<List<Face>> object that will listen for face detection results.
    */
    private fun successListener(onComplete: (Result<List<Rect>>) -> Unit): OnSuccessListener<List<Face>> =
        OnSuccessListener { faces: List<Face> ->
            deliverFaces(onComplete, faces)
        }


    /**
     * failureListener function listens for face detection failure and delivers the error.
     * @param onComplete The callback to receive the face detection result.
     * @return OnFailureListener object that will listen for face detection failure.
    */
    private fun failureListener(onComplete: (Result<List<Rect>>) -> Unit): OnFailureListener =
        OnFailureListener { ex: Exception ->
            deliverFailure(onComplete, ex)
        }

    /**
     * recognize function processes the given image and asynchronously detects the bounding boxes of the faces in it.
     * @param inputImage The InputImage object to be processed.
     * @param onComplete The callback to receive the face detection result.
     */
    override fun recognize(
        inputImage: InputImage,
        onComplete: (Result<List<Rect>>) -> Unit
    ) {
        // Process the input image to detect the faces in it
        detector.process(inputImage)
            // Add a listener for successful completion
            .addOnSuccessListener(executor, successListener(onComplete))
            // Add a listener for failure
            .addOnFailureListener(executor, failureListener(onComplete))
    }

    /**
     * Delivery helpers live in the companion so they can be called without a detector instance or
     * an ML Kit task.
     */
    companion object {
        fun deliverFaces(
            function: (Result<List<Rect>>) -> Unit,
            faces: List<Face>
        ) {
            // Maps each face to its bounding box and keeps the input order. An empty list still
            // yields a success with no boxes, not a failure.
            val boundingBoxes = faces.map {
                it.boundingBox
            }
            // Runs on a thread of the cached pool passed to the ML Kit listener, not the main
            // thread, so callers must switch threads for UI work.
            function(Result.success(boundingBoxes))
        }

        fun deliverFailure(
            function: (Result<List<Rect>>) -> Unit,
            ex: Exception
        ) {
            // Logged first because the failure result carries only the message text, not the
            // original exception type or its stack trace.
            Logger.loge("MLFaceDetector", "onRecognizeFailure() -> ", ex)
            // A null message becomes the text "null" through Kotlin's nullable toString().
            function(Result.failure(XPlatformException(ex.message.toString())))
        }

    }
}

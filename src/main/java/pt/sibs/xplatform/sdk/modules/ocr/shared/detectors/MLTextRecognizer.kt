package pt.sibs.xplatform.sdk.modules.ocr.shared.detectors

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.DetectorRecognizer

/**
 * A concrete implementation of the DetectorRecognizer interface that utilizes the
 * Google ML Kit TextRecognizer for performing text recognition on images.
 */
class MLTextRecognizer : DetectorRecognizer<Text> {

    /** initialise the TextRecognizer client with default options */
    private val recognizer: TextRecognizer =
        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    /** Executor to handle asynchronous tasks, cached thread pool */
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * successListener function listens for text recognition result and delivers the recognized text.
     * @param onComplete The callback to receive the text recognition result.
     * @return OnSuccessListener<Text> object that will listen for text recognition result.
     */
    private fun successListener(onComplete: (Result<Text>) -> Unit): OnSuccessListener<Text> =
        OnSuccessListener { block: Text ->
            deliverText(onComplete, block)
        }

    /**
     * recognize function processes the given image and asynchronously recognizes the text in it.
     * @param inputImage The InputImage object to be processed.
     * @param onComplete The callback to receive the text recognition result.
     */
    override fun recognize(inputImage: InputImage, onComplete: (Result<Text>) -> Unit) {
        // Process the input image for text recognition
        recognizer.process(inputImage)
            // Handle results using the success listener
            .addOnSuccessListener(executor, successListener(onComplete))
            // Handle failures using the failure listener
            .addOnFailureListener(executor, failureListener(onComplete))
    }

    /**
     * failureListener function listens for text recognition failure and delivers the error.
     * @param onComplete The callback to receive the text recognition result.
     * @return OnFailureListener object that will listen for text recognition failure.
     */
    private fun failureListener(onComplete: (Result<Text>) -> Unit): OnFailureListener =
        OnFailureListener { ex: Exception ->
            deliverFailure(onComplete, ex)
        }

    /**
     * Both helpers are invoked on a thread of the cached pool given to the ML Kit listeners, so
     * onComplete runs off the main thread and must switch threads for UI work. deliverText passes
     * the whole Text result through, including its blocks and lines, and logs the full recognized
     * string at debug level. deliverFailure logs the exception itself before invoking the
     * callback, because the result carries only an XPlatformException made from the message,
     * without the original type or stack trace. A null message becomes the text "null" through
     * Kotlin's nullable toString().
     */
    companion object {
        /**
         * Delivers the recognized text to the provided callback function.
         *
         * @param function The callback to receive the text recognition result.
         * @param block The recognized text.
         */
        fun deliverText(function: (Result<Text>) -> Unit, block: Text) {
            // Log the recognized text
            Logger.logd("MLTextRecognizer", "onTextResult... ${block.text}")
            // Pass the text recognition result to the callback
            function(Result.success(block))
        }

        /**
         * Handles failure during text recognition and delivers the error to the provided callback function.
         *
         * @param function The callback to receive the text recognition result or error.
         * @param ex The exception that occurred during text recognition.
         */
        fun deliverFailure(function: (Result<Text>) -> Unit, ex: Exception) {
            // Log the error
            Logger.loge("MLTextRecognizer", "onRecognizeFailure() -> ", ex)
            // Wrap the error in a failure result and pass it to the callback
            function(Result.failure(XPlatformException(ex.message.toString())))
        }
    }


}

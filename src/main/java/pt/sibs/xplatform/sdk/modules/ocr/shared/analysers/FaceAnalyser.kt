/*
 * Runs ML Kit face detection on the processing image and checks the detected boxes against the
 * context's rules. analyse reports false at once when the rules say no face detection is needed.
 * Otherwise the detector calls back into onRecognized. That method matches the faces, records the
 * first matching index and passes the processing image on as the output. Detector failure and the
 * case where no rule matches both report false.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.analysers

import android.graphics.Rect
import android.util.Size

import com.google.mlkit.vision.common.InputImage

import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.Analyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.AnalyserDataContext
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.AnalyserHelper
import pt.sibs.xplatform.sdk.modules.ocr.shared.detectors.MLFaceDetector
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.DetectorRecognizer
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.ScannerListener
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.RulesMatchingDetector

/**
 * Face Analyser
 * Runs the Face Detector (MLKit) on the image to process.
 * Output the processing image.
 */
internal class FaceAnalyser @JvmOverloads constructor() : Analyser {
    private val detector: DetectorRecognizer<List<Rect>> = MLFaceDetector()

    override fun analyse(
        dataContext: AnalyserDataContext,
        scannerListener: ScannerListener?,
        onComplete: (Boolean) -> Unit
    ) {
        Logger.logi(TAG, "analysing...")

        // get image
        val image = AnalyserHelper.getImageToProcess(dataContext)

        // validate
        if (!RulesMatchingDetector.isFaceDetectionRequired(dataContext)) {
            Logger.logd(TAG, "Skip Face Detection")
            // Skipping counts as a failure, so the enclosing AnalyserNode fails, and its parent,
            // if any, moves on to the next child.
            onComplete(false)
            return
        }

        detector.recognize(image) { result ->
            onRecognized(image, dataContext, onComplete, result)
        }
    }



    private fun onRecognized(
        image: InputImage,
        dataContext: AnalyserDataContext,
        onComplete: (Boolean) -> Unit,
        result: Result<List<Rect>>
    ){
        Logger.logi(TAG, "recognize")
        result.onSuccess {
            val size = Size(image.width, image.height)
            RulesMatchingDetector.matchRules(it, size, dataContext)
            // currentMatchList is refreshed by matchRules. For example, [false, true, true] gives
            // validIdx 1, while an all-false or empty list gives -1.
            val validIdx = dataContext.currentMatchList.indexOfFirst{ it }
            if (validIdx < 0) {
                Logger.logi(TAG, "Detected faces do not match rules!!!")
                onComplete(false)
                return@onSuccess
            } else {
                dataContext.validIdx = validIdx
            }

            dataContext.outputImage = dataContext.processingImage
            onComplete(true)
        }
        // Only one of onSuccess and onFailure runs for a given Result, so each path ends in a
        // single onComplete call.
        result.onFailure {
            Logger.loge(TAG, "onFailure #007", it)
            onComplete(false)
        }
    }


    companion object {
        private const val TAG = "FaceAnalyser"
    }
}

/*
 * Runs ML text recognition on the current frame and reports whether the recognised text satisfies
 * any configured rule. analyse first asks RulesMatchingDetector whether text detection is
 * required. The recognizer callback then passes the text to handleTextsResult, which lets
 * matchRules fill currentMatchList. On a hit it stores the rule index and output image in the
 * shared AnalyserDataContext before calling onComplete with true.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.analysers

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.Analyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.AnalyserDataContext
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.AnalyserHelper
import pt.sibs.xplatform.sdk.modules.ocr.shared.detectors.MLTextRecognizer
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.DetectorRecognizer
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.ScannerListener
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.RulesMatchingDetector

class TextsAnalyser: Analyser {

    private val textRecognizer: DetectorRecognizer<Text> = MLTextRecognizer()

    override fun analyse(
        dataContext: AnalyserDataContext,
        scannerListener: ScannerListener?,
        onComplete: ((Boolean) -> Unit)
    ) {
        val image: InputImage = AnalyserHelper.getImageToProcess(dataContext)
        // Skipping reports false without running recognition or changing the context.
        if (RulesMatchingDetector.isTextDetectionRequired(dataContext)) {
            textRecognizer.recognize(image) { result ->
                handleTextsResult(dataContext, onComplete, result)
            }
        } else {
            Logger.logd(TAG, "Skip Texts Detection")
            onComplete(false)
        }
    }

    companion object {
        private const val TAG = "TextsAnalyser"

        private fun handleTextsResult(
            dataContext: AnalyserDataContext,
            onComplete: (Boolean) -> Unit,
            result: Result<Text>
        ) {
            Logger.logi(TAG, "recognize")
            result.onSuccess { visionText ->
                Logger.logi(TAG, "onSuccess num blocks = ${visionText.textBlocks.size}")

                // Updates dataContext.currentMatchList from the whole recognised text; the index
                // lookup below depends on this running first.
                RulesMatchingDetector.matchRules(visionText, dataContext)
                val currentMatchList = dataContext.currentMatchList
                // Position of the first rule flagged true; with no match the value is -1, which
                // leads to the false branch.
                val validIdx = currentMatchList.indexOf(true)
                if(validIdx >= 0) {
                    dataContext.apply {
                        this.validIdx = validIdx
                        // The image is not altered, so the output is the current processingImage.
                        this.outputImage = this.processingImage
                    }
                    onComplete(true)
                } else {
                    Logger.logd(TAG, "Detected texts do not match rules!!!")
                    onComplete(false)
                }
            }

            // Recognition errors are logged and reported as false, and this branch leaves the
            // context as it was.
            result.onFailure { error ->
                Logger.loge(TAG, "onFailure", error)
                onComplete(false)
            }
        }
    }
}

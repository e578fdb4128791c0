/*
 * Looks for a six-digit code near the lower right of the frame and checks it against the
 * configured rules. analyse runs ML text recognition only when the rules require it.
 * handlePasscodeResult scans every recognised line and keeps a candidate whose box reaches past
 * three quarters of the width and height and whose text, without spaces, is exactly six digits. It
 * then asks RulesMatchingDetector to match that candidate. On a match the passcode, rule index and
 * output image go into the shared AnalyserDataContext and onComplete gets true; otherwise it gets
 * false.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.analysers

import android.graphics.Rect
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
import java.util.regex.Pattern

class PasscodeAnalyser: Analyser {

    private val textRecognizer: DetectorRecognizer<Text> = MLTextRecognizer()

    override fun analyse(
        dataContext: AnalyserDataContext,
        scannerListener: ScannerListener?,
        onComplete: ((Boolean) -> Unit)
    ) {
        Logger.logi(TAG, "analysing...")
        val image: InputImage = AnalyserHelper.getImageToProcess(dataContext)
        if (RulesMatchingDetector.isPasscodeDetectionRequired(dataContext)) {
            textRecognizer.recognize(image) { result ->
                handlePasscodeResult(dataContext, onComplete, this, image, result)
            }
        } else {
            Logger.logd(TAG, "Skip Passcode Detection")
            onComplete(false)
        }
    }

    /**
     * Both checks are needed, because the pattern alone accepts any number of digits. For example,
     * "123456" passes, "12345" fails the length check and "12345a" fails the pattern.
     */
    private fun isValidPasscode(text: String): Boolean {
        return text.length == passcodeLength && passcodePattern.matcher(text).matches()
    }

    /**
     * Only the right and bottom edges are tested, so a line counts wherever it starts if it
     * extends past 75% of both width and height. For a 1000x800 image the thresholds are 750 and
     * 600: a box with right 760 and bottom 610 passes, while one with right 700 fails.
     */
    private fun isInBottomRight(textBoundingBox: Rect, image: InputImage): Boolean {
        val targetX = (image.width * 0.75)
        val targetY = (image.height * 0.75)
        val topX = textBoundingBox.left
        val bottomX = textBoundingBox.right
        val bottomY = textBoundingBox.bottom
        return (bottomX >= targetX && bottomY >= targetY)
    }

    companion object {
        private const val TAG = "PasscodeAnalyser"
        private val passcodePattern: Pattern = Pattern.compile("[0-9]+")
        private const val passcodeLength = 6

        private fun handlePasscodeResult(
            dataContext: AnalyserDataContext,
            onComplete: (Boolean) -> Unit,
            passcodeAnalyser: PasscodeAnalyser,
            image: InputImage,
            result: Result<Text>
        ) {
            Logger.logi(TAG, "recognize")
            // Stays empty when no line qualifies. Later qualifying lines overwrite earlier ones,
            // so the last valid candidate in block and line order wins.
            var passcode = ""
            result.onSuccess { visionText ->
                Logger.logi(TAG, "onSuccess num blocks = ${visionText.textBlocks.size}")
                for (block in visionText.textBlocks) {
                    for (line in block.lines) {
                        line.boundingBox?.let { textBoundingBox ->
                            if (passcodeAnalyser.isInBottomRight(textBoundingBox, image)) {
                                // Spaces are stripped, so a code read as "12 34 56" becomes
                                // "123456" before validation.
                                val candidate = line.text.replace(" ","")
                                if(passcodeAnalyser.isValidPasscode(candidate))
                                    passcode = candidate
                            }
                        }
                    }
                }

                // Called even with an empty passcode, so the rules decide whether a missing code
                // is acceptable. It updates currentMatchList, which is read next.
                RulesMatchingDetector.matchRulesPasscode(passcode, dataContext)
                val currentMatchList = dataContext.currentMatchList
                val validIdx = currentMatchList.indexOfFirst { it }
                if(validIdx >= 0) {
                    // An empty passcode leaves any earlier value in the context untouched.
                    if(passcode.isNotEmpty())
                        dataContext.passcode = passcode

                    dataContext.apply {
                        this.validIdx = validIdx
                        // No crop happens here, so the output image is whatever processingImage
                        // already holds.
                        this.outputImage = this.processingImage
                    }
                    Logger.logd(
                        TAG,
                        "Passcode evaluated"
                    )
                    onComplete(true)
                } else {
                    Logger.logd(TAG, "Detected passcode does not match rules!!!")
                    onComplete(false)
                }
            }

            result.onFailure { error ->
                Logger.loge(TAG, "onFailure", error)
                onComplete(false)
            }
        }
    }
}

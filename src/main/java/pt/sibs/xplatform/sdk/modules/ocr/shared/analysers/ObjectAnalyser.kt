/*
 * Runs object detection on the current frame and, when the first detected box satisfies the
 * configured rules, crops the processing image around it. analyse decides whether detection is
 * needed and hands the image to an ML object detector. The detector's asynchronous callback passes
 * the boxes to handleObjectResult, which asks RulesMatchingDetector to match the box. On a match
 * it writes the crop, the matched rule index and the output image back into the shared
 * AnalyserDataContext. Each outcome reports through onComplete, with true only when a crop was
 * stored.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.analysers

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size
import com.google.mlkit.vision.common.InputImage
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.Analyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.AnalyserDataContext
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.AnalyserHelper
import pt.sibs.xplatform.sdk.modules.ocr.shared.detectors.MLObjectDetector
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.DetectorRecognizer
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.ScannerListener
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.RulesMatchingDetector
import pt.sibs.xplatform.sdk.modules.ocr.shared.utils.ScannerUtils.expandEdges

class ObjectAnalyser: Analyser {

    /**
     * Created once per analyser instance and reused for every frame this instance analyses.
     */
    private val objectDetector: DetectorRecognizer<List<Rect>> = MLObjectDetector()

    override fun analyse(
        dataContext: AnalyserDataContext,
        scannerListener: ScannerListener?,
        onComplete: ((Boolean) -> Unit)
    ) {
        Logger.logi(TAG, "analysing...")
        val image: InputImage = AnalyserHelper.getImageToProcess(dataContext, true)
        // When the rules do not call for object detection, the detector is not run and the step
        // reports false without touching the context.
        if (RulesMatchingDetector.isObjectDetectionRequired(dataContext)) {
            objectDetector.recognize(image) { result ->
                handleObjectResult(onComplete, dataContext, result)
            }
        } else {
            Logger.logd(TAG, "Skip Object Detection")
            onComplete(false)
        }
    }

    companion object {
        private const val TAG = "ObjectAnalyser"

        /**
         * Runs in the detector's callback. A Result is either success or failure, so only one of
         * the two blocks below reports to onComplete.
         */
        private fun handleObjectResult(
            onComplete: (Boolean) -> Unit,
            dataContext: AnalyserDataContext,
            result: Result<List<Rect>>
        ) {
            Logger.logi(TAG, "recognize")
            result.onSuccess { results ->
                Logger.logd(TAG, "onObjectResult() -> ${results.size} object(s)")

                if(results.isNotEmpty()) {
                    // Only the first box is evaluated; any further detections are ignored.
                    val rect = results[0]
                    // matchRules updates dataContext.currentMatchList, which is read right after,
                    // so this call must come before the lookup.
                    RulesMatchingDetector.matchRules(
                        rect, dataContext
                    )
                    val currentMatchList = dataContext.currentMatchList

                    // Index of the first rule flagged true; -1 means no rule accepted the box.
                    val validIdx = currentMatchList.indexOfFirst { it }

                    if(validIdx >= 0) {
                        // The box is passed to expandEdges with the full image size and 0.3, and
                        // the crop below uses the returned rectangle rather than the raw
                        // detection.
                        val expandedRect = rect.expandEdges(
                            Size(dataContext.processingImage.width, dataContext.processingImage.height), 0.3
                        )

                        Logger.logd(TAG, "Image = ${Size(dataContext.processingImage.width, dataContext.processingImage.height)}")
                        Logger.logd(TAG, "objectRect = $rect :: ${Size(rect.width(), rect.height())}")
                        Logger.logd(TAG, "expandedRect = $expandedRect :: ${Size(expandedRect.width(), expandedRect.height())}")

                        // createBitmap throws IllegalArgumentException if the rectangle reaches
                        // outside the source bitmap; that case is caught here and reported as
                        // false.
                        try {
                            val croppedBitmap = Bitmap.createBitmap(dataContext.processingImage, expandedRect.left,
                                expandedRect.top, expandedRect.width(), expandedRect.height())

                            // processingImage is replaced first, so outputImage, read from it
                            // afterwards, also points at the crop, and later steps work on the
                            // cropped image.
                            dataContext.apply {
                                this.processingImage = croppedBitmap
                                this.validIdx = validIdx
                                this.outputImage = this.processingImage
                            }

                            onComplete(true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onComplete(false)
                        }
                    } else {
                        Logger.logi(TAG, "Detected object does not match rules!!!")
                        onComplete(false)
                    }
                } else
                    onComplete(false)
            }

            result.onFailure { error ->
                Logger.loge(TAG, "onFailure", error)
                onComplete(false)
            }
        }
    }
}

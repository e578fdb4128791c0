/*
 * Reads the machine readable zone of a document with ML Kit text recognition and validates it.
 * analyse checks the rules, crops the region where the MRZ should sit into mrzImage, and
 * recognizes that crop, or the processing image when no crop exists. onRecognized collects every
 * recognized line into MRZLines, validates the joined text for the configured format, matches the
 * rules and stores the MRZ in the context. For TD3 with checkInBounds set, PassportObjectAnalyser
 * derives a page rectangle from the MRZ box and replaces processingImage with that crop. The step
 * fails when the page does not fit in the frame.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.analysers

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text

import kotlin.math.max
import kotlin.math.min

import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.Analyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.AnalyserDataContext
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.AnalyserHelper
import pt.sibs.xplatform.sdk.modules.ocr.shared.detectors.MLTextRecognizer
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.DetectorRecognizer
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.ScannerListener
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.MRZFormat
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.MRZLines
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.MRZLines.MRZLocation
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.RulesMatchingDetector
import pt.sibs.xplatform.sdk.modules.ocr.shared.utils.ImageHelper
import pt.sibs.xplatform.sdk.modules.ocr.shared.utils.ScannerUtils.canOffsetBy
import pt.sibs.xplatform.sdk.modules.ocr.shared.utils.ScannerUtils.expand
import pt.sibs.xplatform.sdk.modules.ocr.shared.utils.ScannerUtils.expandEdges
import pt.sibs.xplatform.sdk.modules.ocr.shared.utils.ScannerUtils.offsetBy
import pt.sibs.xplatform.sdk.providers.ocr.shared.validator.MRZValidator
import pt.sibs.xplatform.sdk.providers.ocr.shared.validator.ValidatedResults

/**
 * MRZAnalyser
 * Validate MRZ
 * Collect MRZ and MRZFormat on dataContext, if valid.
 * Crop the document image if checkInBounds is set and the format is TD3 (fails when the page does not fit in the frame).
 */
internal class MRZAnalyser @JvmOverloads constructor(
    var mrzFormat: MRZFormat = MRZFormat.UNKNOWN,
    var checkInBounds: Boolean = false
) : Analyser {
    /**
     * One recognizer per analyser instance, reused for every frame analysed.
     */
    private val recognizer: DetectorRecognizer<Text> = MLTextRecognizer()

    override fun analyse(
        dataContext: AnalyserDataContext,
        scannerListener: ScannerListener?,
        onComplete: (Boolean) -> Unit
    ) {
        Logger.logi(TAG, "analysing...")

        // get image
        var image = AnalyserHelper.getImageToProcess(dataContext)

        // validate
        if (!RulesMatchingDetector.isMRZDetectionRequired(dataContext)) {
            // Skipping reports false, exactly as a failed recognition would, so the tree cannot
            // tell the two apart.
            Logger.logd(TAG, "Skip MRZ Detection")
            onComplete(false)
            return
        }

        //prepare image
        prepareMrzCrop(dataContext, image)
        // mrzImage lives on the shared context. When prepareMrzCrop assigns nothing, as for a
        // passport without a face box, any value already held there is used.
        dataContext.mrzImage?.let{
            Logger.logi(TAG, "Use cropped image to MRZ")
            image = InputImage.fromBitmap(it, 0)
        }

        recognizer.recognize(image) { result ->
            onRecognized(this, onComplete, dataContext, result)
        }
    }

    // Crops the part of the image where the MRZ is expected into dataContext.mrzImage
    private fun prepareMrzCrop(dataContext: AnalyserDataContext, imageToProcess: InputImage) {
        // Only images that carry a bitmap can be cropped. Otherwise mrzImage is left as it was.
        val image = imageToProcess.bitmapInternal ?: return
        Logger.logi(TAG, "prepareImageCropForMRZ...")

        val faceRectF = dataContext.faceBoundingBox
        // For passports the MRZ region is taken below the face box, so this branch needs a face
        // box from an earlier step. A passport without one gets no new crop.
        if (dataContext.isPassport && faceRectF != null) {
            // grab only part of the image
            val factor = 1.5

            val rectHeight = faceRectF.height()
            val newHeight = factor * rectHeight
            var left = 0
            // Worked example: a face box with bottom 300 and height 200 gives newHeight 300, top
            // 300 + 50 = 350 and bottom 350 + 450 = 800, before clamping to the image.
            var top = (faceRectF.bottom + (newHeight - rectHeight) / 2).toInt()
            var right = imageToProcess.width
            var bottom = top + (factor * newHeight).toInt()
            top = max(0, top)
            bottom = min(imageToProcess.height, bottom)

            val rectImg = Rect(left, top, right, bottom)
            dataContext.mrzImage = ImageHelper.keepOnlyRect(image, rectImg)
        } else if (!dataContext.isPassport) {
            // For documents that are not passports, the lower half is kept at full width, for
            // example rows 500 to 1000 of an image 1000 pixels high.
            val rectImg = Rect(
                0, imageToProcess.height / 2,
                imageToProcess.width, imageToProcess.height
            )
            dataContext.mrzImage = ImageHelper.keepOnlyRect(image, rectImg)
        }
    }


    private fun onRecognized(
        analyser: MRZAnalyser,
        onComplete: (Boolean) -> Unit,
        dataContext: AnalyserDataContext,
        result: Result<Text>
    ) {
        Logger.logi(TAG, "recognize")
        result.onSuccess {
            Logger.logi(TAG, "onSuccess num blocks = ${it.textBlocks.size}")
            // MRZLines, built with the configured format, receives every recognized line from
            // every block with its box and angle. isValid below decides whether validation is
            // attempted.
            val mrzLines = MRZLines(analyser.mrzFormat)
            for (textBlock in it.textBlocks) {
                for (textLine in textBlock.lines) {
                    mrzLines.addLine(
                        textLine.text,
                        textLine.boundingBox,
                        textLine.angle
                    )
                }
            }

            if (!mrzLines.isValid) {
                Logger.logi(TAG, "No MRZ lines to validate.")
                onComplete(false)
                return@onSuccess
            }
            // The lines are joined with no separator before validation against the configured
            // format. The format returned by the validator is the one stored in the context.
            val results: ValidatedResults = MRZValidator.getValidatedResults(
                mrzLines.lines.joinToString(""),
                analyser.mrzFormat
            )
            RulesMatchingDetector.matchRulesMrz(results.result, dataContext)
            // Picks the first rule that matched, as in FaceAnalyser. No match gives -1 and fails
            // the step.
            val validIdx = dataContext.currentMatchList.indexOfFirst{ it }
            var docImageCropped = false
            if (validIdx < 0) {
                Logger.logi(TAG, "Detected faces do not match rules!!!")
                onComplete(false)
                return@onSuccess
            } else {
                // An empty result still passes when a rule matched, but then mrz, mrzFormat and
                // the crop are all left alone.
                if (results.result.isNotEmpty()) {
                    dataContext.mrz = results.result
                    dataContext.mrzFormat = results.format
                    //if MRZ already valid crop image for passport (TD3)
                    if (mrzLines.isValid && analyser.checkInBounds && analyser.mrzFormat == MRZFormat.TD3) {
                        // On success this replaces processingImage with the page crop, so the
                        // outputImage assigned below is the cropped page.
                        docImageCropped = PassportObjectAnalyser.cropDocImage(
                                dataContext,dataContext.processingImage,
                                mrzLines.boundingBox,
                                mrzLines.getMRZDirection()
                        )
                        if (!docImageCropped) {
                            Logger.loge(TAG, "Could not crop image " +
                                    "with mrzLines BoundingBox: ${mrzLines.boundingBox}")
                            // Failing here leaves mrz and mrzFormat already written to the
                            // context.
                            onComplete(false)
                            return@onSuccess
                        }
                    }
                }

                dataContext.validIdx = validIdx
                dataContext.outputImage = dataContext.processingImage
                onComplete(true)
            }
        }
        result.onFailure {
            Logger.loge(TAG, "onFailure", it)
            onComplete(false)
        }
    }


    companion object {
        private const val TAG = "MRZAnalyser"
    }

    /**
     * Geometry for cutting a passport page out of the frame, using the MRZ bounding box and the
     * side of the page on which the MRZ lies.
     */
    private object PassportObjectAnalyser {
        private val TAG = PassportObjectAnalyser::class.java.simpleName

        private const val cardWidth = 125.0
        private const val cardHeight = 88.0
        private const val pageWidth = 125.0
        private const val pageHeight = 114.0

        private const val mrzLineSpacing = 23.2
        private const val mrzCharHeight = 10.65

        /**
         * Each scale is written as a ratio minus 1 and handed to expand through expandRect.
         * pageWidthScale evaluates to 0.0.
         */
        private val expandWidthScale = 1.0964912280701755 - 1
        private val expandHeightScale = 2.1784037558685445 - 1
        private val pageWidthScale: Double = 1.0 - 1
        private val pageHeightScale: Double = 3.793103448275862 - 1

        /**
         * Shifts the page rectangle by half the difference between the page and MRZ extents, away
         * from the MRZ side. For example, a page width of 600 and an MRZ width of 200 give offsetX
         * 200 for left and -200 for right. Integer division truncates toward zero, so an odd
         * difference of 201 gives 100 and -100. canOffsetRect repeats these offsets and must stay
         * in step with this method.
         */
        private fun offsetPageRect(
            image: Bitmap,
            mrzRect: Rect,
            pageRect: Rect,
            mrzLocation: MRZLocation
        ): Rect {
            var offsetX = 0
            var offsetY = 0
            when (mrzLocation) {
                MRZLocation.left -> {
                    offsetX = (pageRect.width() - mrzRect.width()) / 2
                    offsetY = 0
                }
                MRZLocation.right -> {
                    offsetX = (pageRect.width() - mrzRect.width()) * -1 / 2
                    offsetY = 0
                }
                MRZLocation.top -> {
                    offsetX = 0
                    offsetY = (pageRect.height() - mrzRect.height()) / 2
                }
                MRZLocation.bottom -> {
                    offsetX = 0
                    offsetY = (pageRect.height() - mrzRect.height()) * -1 / 2
                }
            }
            return pageRect.offsetBy(
                Size(image.width, image.height),
                offsetX,
                offsetY
            )
        }

        /**
         * The scales are given for a horizontal MRZ. For left or right the MRZ runs vertically, so
         * the two scales are swapped, and the height scale is then applied along x.
         */
        private fun expandRect(
            image: Bitmap,
            rect: Rect,
            mrzLocation: MRZLocation,
            widthScale: Double,
            heightScale: Double
        ): Rect {
            var hs = heightScale
            var ws = widthScale
            when (mrzLocation) {
                MRZLocation.left, MRZLocation.right -> {
                    hs = ws
                    ws = heightScale
                }
                MRZLocation.top, MRZLocation.bottom -> {}
            }
            Logger.logd(TAG, "expandRect: ($ws, $hs)")
            return rect.expand(Size(image.width, image.height), ws, hs)
        }

        /**
         * Computes the same offsets as offsetPageRect, but only asks canOffsetBy whether that
         * shift fits within the image size.
         */
        private fun canOffsetRect(
            image: Bitmap,
            mrzRect: Rect,
            pageRect: Rect,
            mrzLocation: MRZLocation,
        ): Boolean {
            var offsetX = 0
            var offsetY = 0
            when (mrzLocation) {
                MRZLocation.left -> {
                    offsetX = (pageRect.width() - mrzRect.width()) / 2
                    offsetY = 0
                }
                MRZLocation.right -> {
                    offsetX = (pageRect.width() - mrzRect.width()) * -1 / 2
                    offsetY = 0
                }
                MRZLocation.top -> {
                    offsetX = 0
                    offsetY = (pageRect.height() - mrzRect.height()) / 2
                }
                MRZLocation.bottom -> {
                    offsetX = 0
                    offsetY = (pageRect.height() - mrzRect.height()) * -1 / 2
                }
            }
            return pageRect.canOffsetBy(
                Size(image.width, image.height),
                offsetX,
                offsetY
            )
        }

        /**
         * Rectangles larger than the image are rejected up front. Bitmap.createBitmap throws
         * IllegalArgumentException for rectangles outside the bitmap, which is caught, so the
         * caller only ever sees null.
         */
        private fun cropBitmap(image: Bitmap, rect: Rect): Bitmap? {
            if (rect.width() > image.width || rect.height() > image.height) return null
            try {
                return Bitmap.createBitmap(
                    image, rect.left, rect.top,
                    rect.width(), rect.height()
                )
            } catch (ex: Exception) {
                Logger.loge(TAG, "Error creating Bitmap", ex)
            }
            return null
        }

        /**
         * Debug helper that logs the size and corners of a rectangle. When saveImage is true, it
         * also saves the crop if cropBitmap succeeds.
         */
        private fun printRect(
            msg: String,
            rect: Rect,
            image: Bitmap,
            saveImage: Boolean = false
        ) {
            Logger.logd(TAG, msg + " :: " + rect.width() + " x " + rect.height() +
                " :: (${rect.left}, ${rect.top}, ${rect.right}, ${rect.bottom})")
            if (saveImage) {
                val croppedBitmap = cropBitmap(image, rect)
                croppedBitmap?.let { ImageHelper.saveImage(it, msg) }
            }
        }

        /**
         * Crops the document page around the MRZ into the processing image
         */
        fun cropDocImage(
            dataContext: AnalyserDataContext,
            image: Bitmap,
            mrzBoundingBox: Rect,
            mrzLocation: MRZLocation
        ): Boolean {
            Logger.logd(TAG, "cropDocImage :: MRZ Location: $mrzLocation")

            // First widens the detected MRZ box, oriented by mrzLocation. It then grows that box
            // into the page rectangle around it.
            val mrzRect = expandRect(
                image,
                mrzBoundingBox,
                mrzLocation,
                expandWidthScale,
                expandHeightScale,
            )
            var rect = expandRect(
                image,
                mrzRect,
                mrzLocation,
                pageWidthScale,
                pageHeightScale
            )

            // Checked on the unshifted page rectangle. The shift and the 0.3 edge expansion below
            // still run when this is false, but their result is discarded.
            val canExpand = canOffsetRect(
                image,
                mrzRect,
                rect,
                mrzLocation,
            )
            if (!canExpand) {
                Logger.logd(TAG, "#### Not enough space to expand image ####")
            }

            rect = offsetPageRect(image, mrzRect, rect, mrzLocation)

            rect = rect.expandEdges(
                Size(image.width, image.height),
                0.3
            )

            if (!canExpand)
                return false

            // cropBitmap returns null when the rectangle is bigger than the image or createBitmap
            // fails, and that ends as false.
            cropBitmap(image, rect).let {
                if (it == null) return false
                // Writes the crop into the shared context, so later analysers and onRecognized see
                // the page instead of the full frame.
                dataContext.processingImage = it
                dataContext.outputImage = dataContext.processingImage

                Logger.logd(TAG, "Processing cropped image :: ${Size(dataContext.processingImage.width,
                    dataContext.processingImage.height)}")
                return true
            }
        }
    }
}

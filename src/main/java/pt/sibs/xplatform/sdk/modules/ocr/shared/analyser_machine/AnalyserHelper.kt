/*
 * Chooses the ML Kit input image that an analyser works on and logs its dimensions.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine

import com.google.mlkit.vision.common.InputImage

import pt.sibs.xplatform.framework.utils.Logger

internal object AnalyserHelper {

    /**
     * By default a new InputImage is built from processingImage with rotation 0, so crops stored
     * there by earlier steps apply. Passing true returns inputImage unchanged.
     */
    fun getImageToProcess(dataContext: AnalyserDataContext, useOriginalImage: Boolean = false): InputImage {
        return (if (useOriginalImage)
            dataContext.inputImage
        else
            InputImage.fromBitmap(dataContext.processingImage, 0)
        ).also {
            Logger.logi(
                "AnalyserHelper",
                "Image to process # original = $useOriginalImage # (width=${it.width}, height=${it.height})"
            )
        }
    }

}

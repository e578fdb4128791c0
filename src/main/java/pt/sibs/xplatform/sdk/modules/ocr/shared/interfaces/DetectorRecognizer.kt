package pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces

import com.google.mlkit.vision.common.InputImage

/**
 * This interface defines a contract to detect or recognize any object in an image.
 */
interface DetectorRecognizer<T> {
    /**
     * This function processes the [inputImage] generically according to implementation,
     * delivering the result to the [onComplete] callback.
     */
    fun recognize(inputImage: InputImage, onComplete: (Result<T>) -> Unit)
}

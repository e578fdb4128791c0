/*
 * Describes the face expected on a document side: whether one exists, an optional image location,
 * and whether it is mandatory, which defaults to true.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model

data class FaceData(
    val exists: Boolean,
    val location: ImageLocation? = null,
    val mandatory: Boolean = true,
)

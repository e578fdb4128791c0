/*
 * Holds the minimum and maximum aspect ratio as integers; the passport rules set 1349 and 1562.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model

data class ObjectData(
    val minAspectRatio: Int,
    val maxAspectRatio: Int
)

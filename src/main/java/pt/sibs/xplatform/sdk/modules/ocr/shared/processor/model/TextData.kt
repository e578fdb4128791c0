/*
 * Pairs a list of keywords with an integer precision; passport rules use 100 for the required
 * keyword and 70 or 50 for the full list.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model

data class TextData(
    val texts: List<String>,
    val precision: Int
)

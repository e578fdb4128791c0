package com.elreno.biometrics.sdk.domain.inner.model

/**
 * Document kind sent with the OCR images, from the scanner's card type name.
 */
enum class OCRDocType {
    CC, TR, PP, UNKNOWN;

    companion object {
        fun fromValue(value: String): OCRDocType = entries.firstOrNull { it.name == value } ?: UNKNOWN
    }
}

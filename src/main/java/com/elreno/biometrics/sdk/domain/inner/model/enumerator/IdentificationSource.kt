package com.elreno.biometrics.sdk.domain.inner.model.enumerator

/**
 * The document source of an identification: citizen card (CC), passport (PP) or residence title
 * (TR), each read by OCR or NFC, or the CMD web flow. The value is the constant's name.
 */
enum class IdentificationSource {
    CC_OCR, CC_NFC, PP_OCR, PP_NFC, TR_OCR, TR_NFC, CMD;

    fun value(): String = name

    companion object {
        fun fromValue(value: String): IdentificationSource = valueOf(value)
    }
}

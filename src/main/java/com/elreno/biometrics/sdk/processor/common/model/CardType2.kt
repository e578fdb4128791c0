package com.elreno.biometrics.sdk.processor.common.model

/**
 * The scanned document's kind: citizen card, residence title or passport.
 */
enum class CardType2 {
    CC, TR, PP, UNKNOWN;

    fun value(): String = name

    companion object {
        fun fromValue(value: String): CardType2 = entries.firstOrNull { it.name == value } ?: UNKNOWN
    }
}

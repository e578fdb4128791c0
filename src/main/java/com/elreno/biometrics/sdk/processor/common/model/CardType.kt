package com.elreno.biometrics.sdk.processor.common.model

/**
 * The scanned document's kind: citizen card, residence title or passport.
 */
enum class CardType {
    CC, TR, PP, UNKNOWN;

    fun value(): String = name

    companion object {
        fun fromValue(value: String): CardType = entries.firstOrNull { it.name == value } ?: UNKNOWN
    }
}

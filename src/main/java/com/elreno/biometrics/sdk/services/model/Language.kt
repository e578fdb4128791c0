package com.elreno.biometrics.sdk.services.model

/**
 * The languages of the flows, by the code the host passes to setLanguage.
 */
enum class Language(private val code: String) {
    ENGLISH("en"),
    PORTUGUESE("pt");

    fun value(): String = code
}

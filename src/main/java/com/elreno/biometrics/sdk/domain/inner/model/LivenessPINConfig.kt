/*
 * Serializable digit-count bounds plus an optional flag that stays null when the input omits it.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class LivenessPINConfig(val minDigits: Int, val maxDigits: Int, val alwaysRequestPINAutoValue: Boolean? = null)

package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

/**
 * A data class to store whether the PIN is invalid and the PIN's allowed retries.
 */
@Serializable
data class AddressPINConfig(val invalidPIN: Boolean, val pinAllowedRetries: Int? = null)

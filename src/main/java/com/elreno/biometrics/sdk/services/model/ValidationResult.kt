/*
 * Serializable pair of a required proof string and an optional, null-default blob.
 */
package com.elreno.biometrics.sdk.services.model

import kotlinx.serialization.Serializable

@Serializable
data class ValidationResult(
    var resultProof: String,
    var localInfoBlob: String? = null
)

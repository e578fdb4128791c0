/*
 * Serializable error record pairing a code and description with recovery, source and optional
 * details.
 */
package com.elreno.biometrics.sdk.services.model

import kotlinx.serialization.Serializable

@Serializable
data class SpecificError(
    var code: String,
    var description: String,
    var recovery: Recovery,
    val source: ErrorSource,
    val details: ErrorDetails? = null
)

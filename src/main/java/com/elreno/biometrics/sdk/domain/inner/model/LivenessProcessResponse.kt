/*
 * Serializable response pairing a CommonResponse with optional result text, defaulting to null.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class LivenessProcessResponse(
    var result: CommonResponse,
    var resultData: String? = null
)

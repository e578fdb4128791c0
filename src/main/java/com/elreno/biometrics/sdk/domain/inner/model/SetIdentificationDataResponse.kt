/*
 * Serializable response pairing a required CommonResponse with optional identification outputs.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be absent when decoding.
 */
@Serializable
data class SetIdentificationDataResponse(
    var result: CommonResponse,
    var actionRequired: UserActionRequired? = null,
    var identificationResult: IdentificationResult? = null,
    var resultProof: String? = null,
    var identificationLocalResultBlob: String? = null
)

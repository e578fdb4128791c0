/*
 * Serializable response holding a required CommonResponse and four nullable fields that default to
 * null, so decoding tolerates payloads that omit them.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class SetLivenessDataResponse(
    var result: CommonResponse,
    var actionRequired: UserActionRequired? = null,
    var livenessResult: LivenessResult? = null,
    var identificationResult: IdentificationResult? = null,
    var resultProof: String? = null
)

/*
 * Carries the reply to setting a liveness PIN, where only the common result must be present.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be missing from decoded input.
 */
@Serializable
data class SetLivenessPINResponse(
    var result: CommonResponse,
    var actionRequired: UserActionRequired? = null,
    var livenessResult: LivenessResult? = null,
    var identificationResult: IdentificationResult? = null,
    var resultProof: String? = null
)

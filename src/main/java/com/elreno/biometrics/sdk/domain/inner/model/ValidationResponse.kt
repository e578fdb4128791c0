/*
 * Pairs a required CommonResponse with an optional UserActionRequired, which decodes to null when
 * absent.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class ValidationResponse(
    var result: CommonResponse,
    var actionRequired: UserActionRequired? = null
)

/*
 * Serializable registration reply that pairs a common result with an optional required user action
 * and consent URL.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

/**
 * Both optional fields default to null, so decoding accepts input that omits them.
 */
@Serializable
data class RegistrationResponse(
    var result: CommonResponse,
    var actionRequired: UserActionRequired? = null,
    var userConsentURL: String? = null
)

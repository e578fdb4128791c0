/*
 * Serializable reply pairing a required result with an optional action and consent URL, both null
 * by default.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class UserAttributesResponse(
    var result: CommonResponse,
    var actionRequired: UserActionRequired? = null,
    var userConsentURL: String? = null
)

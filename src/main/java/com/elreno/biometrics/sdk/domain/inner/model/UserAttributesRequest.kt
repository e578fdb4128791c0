/*
 * Serializable wrapper holding one requestToken string, which is required when decoding.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class UserAttributesRequest(
    var requestToken: String
)

/*
 * Serializable request body that carries one request token, encoded and decoded through
 * kotlinx.serialization.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationRequest(
    var requestToken: String
)

/*
 * Serializable model wrapping one required request token, visible only within its module.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ValidationRequest(
    var requestToken: String,
)

/*
 * Serializable body that holds a single request token and is visible only inside this module.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
internal data class IdentifyRequest(
    var requestToken: String
)

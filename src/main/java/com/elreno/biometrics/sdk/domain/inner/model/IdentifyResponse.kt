/*
 * Serializable identify result. When the user action is missing from the input, it decodes to
 * null.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class IdentifyResponse(
    var result: CommonResponse,
    var actionRequired: UserActionRequired? = null
)

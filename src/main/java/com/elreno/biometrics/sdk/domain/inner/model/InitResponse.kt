/*
 * Serializable wrapper that holds one CommonResponse, encoded and decoded under the field name
 * result.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class InitResponse(
    var result: CommonResponse
)

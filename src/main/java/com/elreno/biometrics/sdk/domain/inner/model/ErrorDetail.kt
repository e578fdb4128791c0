/*
 * Pairs an error-detail type with default info and detail text; no field has a default.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.ErrorDetailType
import kotlinx.serialization.Serializable

@Serializable
data class ErrorDetail(
    var type: ErrorDetailType,
    var defaultInfo: String,
    var defaultDetail: String
)

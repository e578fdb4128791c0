/*
 * Serializable result tying a required identification source to an optional data result that
 * defaults to null.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import kotlinx.serialization.Serializable

@Serializable
data class IdentificationResult(
    var source: IdentificationSource,
    var dataResult: DataResult? = null
)

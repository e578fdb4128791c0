/*
 * Serializable record pairing a LivenessProvider with an optional result string that defaults to
 * null.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.LivenessProvider
import kotlinx.serialization.Serializable

@Serializable
data class LivenessResult(
    var provider: LivenessProvider,
    var result: String? = null
)

/*
 * Serializable record of three boolean flags and a LivenessConfidenceLevel; none of the four
 * fields has a default, so decoding fails when any of them is absent.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.LivenessConfidenceLevel
import kotlinx.serialization.Serializable

@Serializable
data class LivenessConfidence(
    var alc: Boolean,
    var amf: Boolean,
    var fqc: Boolean,
    var lcl: LivenessConfidenceLevel
)

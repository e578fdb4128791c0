/*
 * Serializable model pairing a required action and contextBlob with optional config objects.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.ActionRequired
import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding skip the configs, while action and contextBlob stay required.
 */
@Serializable
data class UserActionRequired(
    var action: ActionRequired,
    var livenessConfig: LivenessConfig? = null,
    var livenessPINConfig: LivenessPINConfig? = null,
    var identificationConfig: IdentificationConfig? = null,
    var addressPINConfig: AddressPINConfig? = null,
    var contextBlob: String
)

/*
 * Serializable request pairing a context blob with LivenessData; both are required.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class SetLivenessDataRequest(
    var contextBlob: String,
    var livenessData: LivenessData
)

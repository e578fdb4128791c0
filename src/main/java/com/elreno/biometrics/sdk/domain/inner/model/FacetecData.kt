/*
 * Mutable holder of four scan and session strings that kotlinx.serialization can encode and
 * decode.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class FacetecData(
    var faceScan: String,
    var sessionId: String,
    var auditTrail: String,
    var lowQuality: String
)

/*
 * Mutable holder of four key, license and session strings that kotlinx.serialization can encode
 * and decode.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class FacetecInfo (
    var facemapPubKey: String,
    var dvcKeyId: String,
    var facetecLicense: String,
    var sessionId: String
)

package com.elreno.biometrics.sdk.domain.inner.model

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.LivenessProvider
import kotlinx.serialization.Serializable

/**
 * Decoding requires provider; an omitted facetecInfo or telvatraInfo becomes null.
 */
@Serializable
data class LivenessConfig(
    var provider: LivenessProvider,
    var facetecInfo: FacetecInfo? = null,
    var telvatraInfo: TelvatraInfo? = null
)

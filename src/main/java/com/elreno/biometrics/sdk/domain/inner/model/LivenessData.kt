package com.elreno.biometrics.sdk.domain.inner.model

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.LivenessProvider
import kotlinx.serialization.Serializable

/**
 * Decoding requires provider; an omitted facetecData or telvatraData becomes null.
 */
@Serializable
data class LivenessData(
    var provider: LivenessProvider,
    var facetecData: FacetecData? = null,
    var telvatraData: TelvatraData? = null
)

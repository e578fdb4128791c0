/*
 * Serializable pairing of an identification source with a list of attribute strings, both
 * reassignable.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import kotlinx.serialization.Serializable

@Serializable data class RequiredAttributes(
    var source: IdentificationSource,
    var attrs: List<String>
)

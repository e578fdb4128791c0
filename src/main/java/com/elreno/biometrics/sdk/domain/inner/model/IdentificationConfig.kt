/*
 * Groups identification settings in one data class whose mutable, nullable fields all default to
 * null, so callers may set any subset.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, fields absent from decoded input fall back to their null defaults.
 */
@Serializable
data class IdentificationConfig(
    var availableSources: List<IdentificationSource>? = null,
    var requiredAttributes: List<RequiredAttributes>? = null,
    var source: IdentificationSource? = null,
    var cmdConfig: CMDConfig? = null,
    var nfcConfig: NFCConfig? = null
)

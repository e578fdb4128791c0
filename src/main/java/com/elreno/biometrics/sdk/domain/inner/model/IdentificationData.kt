/*
 * Serializable holder pairing a required identification source with three optional, nullable
 * payloads that default to null when omitted.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import kotlinx.serialization.Serializable

@Serializable
data class IdentificationData(
    var source: IdentificationSource,
    var cmdData: CMDData? = null,
    var idCardData: IdCardData? = null,
    var ocrData: OCRData? = null,
)

/*
 * Serializable OCR record of front and back photo strings plus an OCRDocType card type, with no
 * defaults.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class OCRData(
    val photoFront: String,
    val photoBack: String,
    val cardType: OCRDocType
)

/*
 * Serializable request bundling a context blob string with identification data.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable data class SetIdentificationDataRequest(
    var contextBlob: String,
    var identificationData: IdentificationData
)

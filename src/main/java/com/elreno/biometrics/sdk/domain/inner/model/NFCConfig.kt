/*
 * Four nullable boolean NFC options, serializable with kotlinx.serialization; each defaults to
 * false but may still be set to null.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class NFCConfig (
    var requireDocImages: Boolean? = false,
    var justCaptureImages: Boolean? = false,
    var readAddressRequired: Boolean? = false,
    var allowSkipReadAddress: Boolean? = false
)

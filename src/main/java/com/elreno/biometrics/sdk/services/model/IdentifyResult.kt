package com.elreno.biometrics.sdk.services.model

import kotlinx.serialization.Serializable

/***
 * @property resultProof JSON Containing authVerification object
 * @property localInfoBlob A Safely stored piece of information useful for the app to customize it's presentation
 */
@Serializable
data class IdentifyResult(
    var resultProof: String,
    var localInfoBlob: String? = null,
)

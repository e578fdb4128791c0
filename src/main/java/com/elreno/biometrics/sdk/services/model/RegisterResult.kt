package com.elreno.biometrics.sdk.services.model

import kotlinx.serialization.Serializable

/***
 * @property resultProof JSON Containing authVerification object
 * @property attributes  Attributes returned with the registration
 * @property localInfoBlob A Safely stored piece of information useful for the app to customize it's presentation
 */
@Serializable
data class RegisterResult (
    var resultProof: String,
    var attributes: ArrayList<Attribute>? = null,
    var localInfoBlob: String? = null
)

/*
 * Serializable result carrying a proof string; localInfoBlob defaults to null, so decoding accepts
 * input without it.
 */
package com.elreno.biometrics.sdk.services.model

import kotlinx.serialization.Serializable

@Serializable
data class GetUserAttributesResult(var resultProof: String, var localInfoBlob: String? = null)

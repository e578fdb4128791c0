/*
 * Serializable record of four nullable strings; each defaults to null, so decoding accepts
 * payloads that omit any of them.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class TelvatraData(
    var templateId: String? = null,
    var biometricTemplate: String? = null,
    var tag: String? = null,
    var data: String? = null
)

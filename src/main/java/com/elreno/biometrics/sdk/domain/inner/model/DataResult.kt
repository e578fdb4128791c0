/*
 * Serializable data holder pairing a country string with a list of KeyValue attributes.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class DataResult(
    var country: String,
    var attributes: List<KeyValue>
)

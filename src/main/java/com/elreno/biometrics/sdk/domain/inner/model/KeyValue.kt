/*
 * Serializable pair of a required string key and a nullable value that defaults to null, so input
 * without a value still decodes.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class KeyValue(
    var key: String,
    var value: String? = null
)

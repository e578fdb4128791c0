/*
 * Holds three optional, mutable ID-card strings that kotlinx.serialization can serialize; each
 * defaults to null.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class IdCardData (
    var mrz: String? = null,
    var can: String? = null,
    var addressPin: String? = null,
)

/*
 * Serializable payload pairing two required strings with a nullable flag that has no default.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class SetLivenessPINRequest(
    val contextBlob: String,
    val pin: String,
    val requestAlways: Boolean?
)

/*
 * Serializable init payload, used only inside this module, that carries the app version, SDK
 * version and environment strings.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
internal data class InitRequest(
    var appVersion: String,
    var sdkVersion: String,
    var environment: String
)

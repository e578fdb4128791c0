package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

/**
 * A data class to store the CMD config: url, redirect URL and cancel parameter.
 */
@Serializable
data class CMDConfig(var url: String, var redirectURL: String, var cancelParam: String? = null)

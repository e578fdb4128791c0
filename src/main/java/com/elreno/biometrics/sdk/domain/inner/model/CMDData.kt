package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

/**
 * A data class to store the CMD redirect URL.
 */
@Serializable
data class CMDData(var redirectURL: String)

/*
 * Serializable request pairing a tag with process data; both string fields are required and
 * mutable.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

@Serializable
data class LivenessProcessRequest(var tag: String, var processData: String)

/*
 * Mutable record pairing a tag and customer id with optional gallery, template and confidence
 * values.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import kotlinx.serialization.Serializable

/**
 * Defaults let decoded input omit the three nullable fields.
 */
@Serializable
data class TelvatraInfo (
    var tag: String,
    var customerId: String,
    var galleryId: String? = null,
    var templateId: String? = null,
    var confidence: LivenessConfidence? = null
)

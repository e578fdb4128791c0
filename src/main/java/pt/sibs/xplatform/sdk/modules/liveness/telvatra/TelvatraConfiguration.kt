/*
 * Serializable holder for the optional gallery, template, tag and customer identifiers and the
 * confidence settings that TelvatraCredentials stores.
 */
package pt.sibs.xplatform.sdk.modules.liveness.telvatra

import kotlinx.serialization.Serializable

@Serializable
@Suppress("unused")
data class TelvatraConfiguration (
    var galleryId: String? = null,
    var templateId: String? = null,
    var tag: String? = null,
    var customerId: String? = null,
    var confidence: TelvatraConfidenceConfig? = null
)

/*
 * Serializable NFC info request giving step and total steps, with optional product and action
 * defaulting to null.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class NFCInfoRequest (
    val step: Int,
    val totalSteps: Int,
    val product: String? = null,
    val action: String? = null
)

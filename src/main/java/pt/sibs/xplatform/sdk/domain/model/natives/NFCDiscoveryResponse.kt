/*
 * Serializable NFC discovery response reporting a single integer status code.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class NFCDiscoveryResponse (
    val status: Int
)

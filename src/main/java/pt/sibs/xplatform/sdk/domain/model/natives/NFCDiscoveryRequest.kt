/*
 * Serializable NFC discovery request holding integer flags and a timeout value.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class NFCDiscoveryRequest (
    val flags: Int,
    val timeout: Int
)

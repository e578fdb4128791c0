/*
 * Serializable request holding one required integer of disconnect flags.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class NFCDisconnectRequest(
    val flags: Int
)

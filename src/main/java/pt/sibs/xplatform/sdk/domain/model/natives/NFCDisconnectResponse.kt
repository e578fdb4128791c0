/*
 * Serializable response holding one required integer status code.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class NFCDisconnectResponse(
    val status: Int
)

/*
 * Serializable connectivity result holding one mutable string field named type.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class ConnectivityResponse(var type: String)

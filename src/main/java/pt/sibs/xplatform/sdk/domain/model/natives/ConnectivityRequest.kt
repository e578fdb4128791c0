/*
 * Serializable connectivity request whose only field, ignored, defaults to true.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class ConnectivityRequest(var ignored: Boolean = true)

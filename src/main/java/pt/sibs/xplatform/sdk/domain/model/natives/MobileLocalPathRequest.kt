/*
 * Serializable request carrying an optional path string, null when omitted.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class MobileLocalPathRequest(
    var newPath: String? = null
)

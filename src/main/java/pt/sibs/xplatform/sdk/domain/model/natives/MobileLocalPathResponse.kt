/*
 * Serializable response pairing a required string value with a boolean result.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class MobileLocalPathResponse(
    var value: String,
    var result: Boolean
)

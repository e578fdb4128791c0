/*
 * Serializable motion request with four required fields; none has a default, so decoding input
 * that lacks any of them fails.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class DeviceMotionRequest(
        val givenName: String,
        val periodSeconds: Int,
        val type: String,
        val deviceMotionFrequency: String
)

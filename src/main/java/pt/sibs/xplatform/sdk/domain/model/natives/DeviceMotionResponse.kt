/*
 * Wraps a single statisticId string in a data class that kotlinx.serialization can encode and
 * decode.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class DeviceMotionResponse (
    val statisticId: String
)

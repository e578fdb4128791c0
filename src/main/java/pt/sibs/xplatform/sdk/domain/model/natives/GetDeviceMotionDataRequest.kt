/*
 * Carries one statisticId string, serializable by kotlinx.serialization, with the same field name
 * as DeviceMotionResponse.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class GetDeviceMotionDataRequest (
    val statisticId: String
)

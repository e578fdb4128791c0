package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

/**
 * Statistics of one finished motion capture, as sent back to the native side.
 */
@Serializable
data class GetDeviceMotionDataResponse(
    val givenName: String,
    val numberOfData: Int,
    val startTime: Long,
    val endTime: Long,
    val meanX: Double,
    val meanY: Double,
    val meanZ: Double,
    val varianceX: Double,
    val varianceY: Double,
    val varianceZ: Double,
    val stdDeviationX: Double,
    val stdDeviationY: Double,
    val stdDeviationZ: Double
)

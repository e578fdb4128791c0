package pt.sibs.xplatform.sdk.modules.motion.model

import kotlinx.serialization.Serializable

/**
 * A serializable sample holding a collect time and Double readings keyed by string.
 */
@Serializable
data class MotionData(
    var collectTime: Long = 0,
    var axisMap: MutableMap<String, Double> = mutableMapOf()
)

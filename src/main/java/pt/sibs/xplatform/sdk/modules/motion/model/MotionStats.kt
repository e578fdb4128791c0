/*
 * Holds summary statistics for a named batch of motion samples: a count, a time span, and the
 * mean, variance and standard deviation for each of the X, Y and Z axes.
 */
package pt.sibs.xplatform.sdk.modules.motion.model

import kotlinx.serialization.Serializable

/**
 * Every property is a mutable var with a zero or empty default, so an instance can start empty and
 * be filled in later, and kotlinx.serialization treats every key as optional when decoding.
 */
@Serializable
data class MotionStats(
    var givenName: String = "",
    var numberOfData: Int = 0,
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var meanX: Double = 0.0,
    var meanY: Double = 0.0,
    var meanZ: Double = 0.0,
    var varianceX: Double = 0.0,
    var varianceY: Double = 0.0,
    var varianceZ: Double = 0.0,
    var stdDeviationX: Double = 0.0,
    var stdDeviationY: Double = 0.0,
    var stdDeviationZ: Double = 0.0
)

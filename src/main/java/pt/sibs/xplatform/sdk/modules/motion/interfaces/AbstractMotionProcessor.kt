/*
 * Runs a motion capture that can be limited in time. start asks MotionProvider for samples of one
 * type at a given frequency and passes each one to the subclass's collect until the period ends.
 * stop then halts the provider and calls collect(null) to mark the end. startTime is shared by
 * both and is non-null only while a capture runs.
 */
package pt.sibs.xplatform.sdk.modules.motion.interfaces

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.motion.model.MotionData
import pt.sibs.xplatform.sdk.modules.motion.model.MotionDataType
import pt.sibs.xplatform.sdk.providers.motion.MotionProvider

abstract class AbstractMotionProcessor (
    private val type: MotionDataType
): MotionProcessor {

    private val provider = MotionProvider()
    private val timeZone =  TimeZone.currentSystemDefault()
    private var startTime: LocalDateTime? = null

    fun start (capturePeriod: Int, frequency: Int) {
        Logger.logd(
            "AbstractMotionProcessor","Starting motion data capture with frequency $frequency Hz."
        )
        startTime = Clock.System.now().toLocalDateTime(timeZone)
        // The end of the window is capturePeriod seconds after startTime; it is non-null here
        // because startTime was just set.
        val endTime = startTime
            ?.toInstant(timeZone)
            ?.plus(capturePeriod, DateTimeUnit.SECOND)
            ?.toLocalDateTime(TimeZone.currentSystemDefault())
        provider.start(frequency.toDouble(), type) { data: MotionData ->
            // Stops the capture once the capture period has elapsed
            if (capturePeriod > 0) {
                val now = Clock.System.now().toLocalDateTime(timeZone)
                if (now > endTime!!) {
                    stop()
                    return@start
                }
            }
            collect(data)
        }
    }

    abstract fun collect (data: MotionData?)

    override fun stop () {
        // A second call, such as one from a sample arriving after the window closed, is only
        // logged and then returns.
        startTime.takeIf { it != null } ?: run {
            Logger.logd("AbstractMotionProcessor","Cannot stop a capture before start.")
            return
        }
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        Logger.logd(
            "AbstractMotionProcessor",
            "Stopping data collect, started at $startTime " +
                            "and finishing at $now."
        )
        provider.stop()
        startTime = null
        collect(null)
    }

    companion object
}

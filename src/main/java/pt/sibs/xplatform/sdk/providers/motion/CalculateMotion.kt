/*
 * Collects per-axis running statistics from motion samples. A null sample ends the run: it writes
 * the count, the time span, and the mean, variance and standard deviation for X, Y and Z into the
 * stats object. The factory registers that same stats object by id before start, so getStatistics
 * returns the values filled in here.
 */
package pt.sibs.xplatform.sdk.providers.motion

import kotlinx.datetime.Clock
import pt.sibs.xplatform.sdk.modules.motion.RunningStats
import pt.sibs.xplatform.sdk.modules.motion.interfaces.AbstractMotionProcessor
import pt.sibs.xplatform.sdk.modules.motion.model.MotionData
import pt.sibs.xplatform.sdk.modules.motion.model.MotionDataType
import pt.sibs.xplatform.sdk.modules.motion.model.MotionStats

internal class CalculateMotion(
    type: MotionDataType,
    private val givenName: String
) : AbstractMotionProcessor(type) {
    private var firstCollectTime = 0L
    val id = generateUUID()
    val stats = MotionStats()
    private val runningStats: MutableMap<String, RunningStats> = mutableMapOf()

    override fun collect(data: MotionData?) {
        if (data != null) {
            data.axisMap.onEach {
                // One RunningStats is created per key while the map holds fewer entries than the
                // sample has axes. For example, a first X/Y/Z sample creates three entries (sizes
                // 0, 1 and 2 are all under 3), and later samples only add values.
                if (runningStats.size < data.axisMap.size) {
                    if (firstCollectTime == 0L) firstCollectTime = data.collectTime
                    runningStats[it.key] = RunningStats()
                }

                runningStats[it.key]?.add(it.value)
            }
        } else {
            // A null sample marks the end of collection: fill in the stats
            with(DeviceMotionFactory) {
                stats.apply {
                    this.givenName = this@CalculateMotion.givenName
                    // The count is taken from the Z axis only, and is 0 when Z never arrived.
                    numberOfData = runningStats["Z"]?.count?.toDouble().toDoubleOrZero().toInt()
                    startTime = firstCollectTime
                    // The end time is the wall clock when the null sample arrives, not the last
                    // sample's collectTime.
                    endTime = Clock.System.now().toEpochMilliseconds()

                    meanX = runningStats["X"]?.mean().toDoubleOrZero()
                    meanY = runningStats["Y"]?.mean().toDoubleOrZero()
                    meanZ = runningStats["Z"]?.mean().toDoubleOrZero()

                    varianceX = runningStats["X"]?.variance().toDoubleOrZero()
                    varianceY = runningStats["Y"]?.variance().toDoubleOrZero()
                    varianceZ = runningStats["Z"]?.variance().toDoubleOrZero()

                    stdDeviationX = runningStats["X"]?.stdDeviation().toDoubleOrZero()
                    stdDeviationY = runningStats["Y"]?.stdDeviation().toDoubleOrZero()
                    stdDeviationZ = runningStats["Z"]?.stdDeviation().toDoubleOrZero()
                }
            }
            // Emptying the map makes the next sample create fresh accumulators.
            runningStats.clear()
        }
    }
}

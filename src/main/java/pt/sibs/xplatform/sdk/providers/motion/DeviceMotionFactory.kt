/*
 * Creates motion processors and keeps an id registry of the ones that must be found again.
 * calculate registers a CalculateMotion with its stats object and returns the id. getStatistics
 * hands back those stats and drops the entry. Period-bound real-time processors are started
 * without being registered. Unlimited ones are registered with null stats and stopped by id.
 * generateDataset appends a stats record to a JSON file in Downloads.
 */
package pt.sibs.xplatform.sdk.providers.motion

import java.io.IOException
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.motion.interfaces.MotionProcessor
import pt.sibs.xplatform.sdk.modules.motion.model.MotionDataType
import pt.sibs.xplatform.sdk.modules.motion.model.MotionStats
import pt.sibs.xplatform.sdk.providers.io.FileHelperManager

object DeviceMotionFactory {

    // Running motion processors by id, with their collected stats (none for unlimited real time)
    private val motions = mutableMapOf<String, Pair<MotionProcessor, MotionStats?>>()

    // Missing axis values and stats count as 0
    internal fun Double?.toDoubleOrZero(): Double = this ?: 0.0

    /**
     * The entry is removed on every call, so a second call for the same id returns null.
     */
    fun getStatistics(id: String): MotionStats? {
        val motionStats = if (motions.containsKey(id))
            motions[id]?.second
        else null

        motions.remove(id)
        return motionStats
    }

    fun calculate(givenName: String, period: Int, type: MotionDataType, frequency: MotionFrequency): String {
        val calculateMotion = CalculateMotion(
            type = type,
            givenName = givenName
        )

        // Registration comes before start so the id is known as soon as this returns.
        motions[calculateMotion.id] = Pair(calculateMotion, calculateMotion.stats)
        calculateMotion.start(period, frequency.value)

        return calculateMotion.id
    }

    fun realTimeWithFrequency(
        period: Int,
        type: MotionDataType,
        frequency: MotionFrequency,
        onUpdate: (timestamp: Long, x: Double, y: Double, z: Double) -> Unit
    ) {
        // The unlimited variant passes 0 as the period, so this bounded path refuses 0 and
        // negative values and only logs them.
        if (period <= 0) {
            Logger.logd("DeviceMotionFactory", "Please, inform a period greater than 0 to start the process.")
            return
        }
        val realTimeMotion = RealTimeMotion(type, onUpdate)
        realTimeMotion.start(period, frequency.value)
    }

    fun unlimitedRealTimeWithFrequency(
        type: MotionDataType,
        frequency: MotionFrequency,
        onUpdate: (timestamp: Long, x: Double, y: Double, z: Double) -> Unit
    ): String {
        val unlimitedRealTimeMotion = UnlimitedRealTimeMotion(type, onUpdate)
        motions[unlimitedRealTimeMotion.id] = Pair(unlimitedRealTimeMotion, null)
        unlimitedRealTimeMotion.start(0, frequency.value)
        return unlimitedRealTimeMotion.id
    }

    fun stopUnlimitedRealTime(
        id: String,
        onStopped: (stats: MotionStats?) -> Unit
    ) {
        if (motions.containsKey(id)) {
            // Stats are null for unlimited entries, and the entry stays in the map after stopping.
            motions[id]?.first?.stop()
            onStopped(motions[id]?.second)
        }
    }

    @Throws(IOException::class)
    fun generateDataset(stats: MotionStats) {
        Logger.logd("DeviceMotionFactory", "Generating dataset aka ${stats.givenName}.")
        val path = folderData() + "/${stats.givenName}_dataset.json"

        // When readFile gives null, a new empty list is started instead.
        val fileInput = FileHelperManager.readFile(path)

        val dataset = fileInput?.let { JsonBuilder.fromJson(it, MotionStatsList::class) } ?: MotionStatsList()
        dataset.data.add(stats)

        // The whole list is serialised and rewritten on each call, so the file grows by one record
        // per call.
        val newJson = JsonBuilder.toJson(dataset)
        FileHelperManager.writeFile(
            path, newJson
        )
    }
}

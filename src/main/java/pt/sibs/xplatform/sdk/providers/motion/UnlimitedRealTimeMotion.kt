/*
 * Forwards each non-null sample's timestamp and X, Y, Z values to the callback, with 0 for a
 * missing axis, and ignores null samples.
 */
package pt.sibs.xplatform.sdk.providers.motion

import pt.sibs.xplatform.sdk.modules.motion.interfaces.AbstractMotionProcessor
import pt.sibs.xplatform.sdk.modules.motion.model.MotionData
import pt.sibs.xplatform.sdk.modules.motion.model.MotionDataType

internal class UnlimitedRealTimeMotion(
    type: MotionDataType,
    private val onUpdate: (timestamp: Long, x: Double, y: Double, z: Double) -> Unit
) : AbstractMotionProcessor(type) {
    /**
     * This id is the registry key that stopUnlimitedRealTime uses to find and stop this processor.
     */
    val id = generateUUID()

    override fun collect(data: MotionData?) {
        data?.let {
            with(DeviceMotionFactory) {
                onUpdate(it.collectTime,
                    it.axisMap["X"].toDoubleOrZero(),
                    it.axisMap["Y"].toDoubleOrZero(),
                    it.axisMap["Z"].toDoubleOrZero())
            }
        }
    }
}

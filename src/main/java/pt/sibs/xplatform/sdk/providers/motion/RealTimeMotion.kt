/*
 * Passes each non-null sample's timestamp and X, Y and Z values to the callback, sending 0 for a
 * missing axis. Null samples are ignored and nothing is kept.
 */
package pt.sibs.xplatform.sdk.providers.motion

import pt.sibs.xplatform.sdk.modules.motion.interfaces.AbstractMotionProcessor
import pt.sibs.xplatform.sdk.modules.motion.model.MotionData
import pt.sibs.xplatform.sdk.modules.motion.model.MotionDataType

internal class RealTimeMotion(
    type: MotionDataType,
    private val onUpdate: (timestamp: Long, x: Double, y: Double, z: Double) -> Unit
) : AbstractMotionProcessor(type) {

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

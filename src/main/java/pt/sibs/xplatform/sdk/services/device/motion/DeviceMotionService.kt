/*
 * Starts a motion data collection: invoke decodes a DeviceMotionRequest and rejects a non-positive
 * period. It converts the request's type and frequency strings into the provider's enums and
 * passes them, with givenName and periodSeconds, to DeviceMotionFactory.calculate. The returned
 * statisticId goes back in a DeviceMotionResponse and is the key GetDeviceMotionDataService reads
 * results by.
 */
package pt.sibs.xplatform.sdk.services.device.motion

import pt.sibs.xplatform.framework.controller.ServiceUnit
import pt.sibs.xplatform.framework.interfaces.IMapper
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.Utils
import pt.sibs.xplatform.sdk.domain.model.natives.DeviceMotionDataType
import pt.sibs.xplatform.sdk.domain.model.natives.DeviceMotionFrequency
import pt.sibs.xplatform.sdk.domain.model.natives.DeviceMotionRequest
import pt.sibs.xplatform.sdk.domain.model.natives.DeviceMotionResponse
import pt.sibs.xplatform.sdk.modules.motion.model.MotionDataType
import pt.sibs.xplatform.sdk.providers.motion.DeviceMotionFactory
import pt.sibs.xplatform.sdk.providers.motion.MotionFrequency

class DeviceMotionService : ServiceUnit() {
    override var URI: String = "device/common/motionData"
    override var mapper: IMapper? = null

    companion object {
        const val TAG = "DeviceMotionService"
    }

    /**
     * Translates the request's frequency value constant by constant. The when has no else, so it
     * must cover each value fromValue can return, and a new constant needs a branch here.
     */
    private fun mapperFrequency(frequency: String): MotionFrequency {
        return when (DeviceMotionFrequency.fromValue(frequency)) {
            DeviceMotionFrequency.HIGH -> MotionFrequency.HIGH
            DeviceMotionFrequency.LOW -> MotionFrequency.LOW
            DeviceMotionFrequency.MEDIUM -> MotionFrequency.MEDIUM
        }
    }

    /**
     * Same translation for the request's type string, from DeviceMotionDataType to MotionDataType.
     */
    private fun mapperType(frequency: String): MotionDataType {
        return when (DeviceMotionDataType.fromValue(frequency)) {
            DeviceMotionDataType.DEVICE_ROTATION -> MotionDataType.DEVICE_ROTATION
            DeviceMotionDataType.ATTITUDE -> MotionDataType.ATTITUDE
        }
    }

    override fun invoke(param: String): Any {
        Logger.logd(TAG, "Service Processing...")

        Utils.let { context ->
            val request: DeviceMotionRequest = JsonBuilder.fromJson(param, DeviceMotionRequest::class)!!
            // With a period of 0 or below, nothing is started and invoke returns Unit.
            if (request.periodSeconds <= 0) {
                Logger.logd(TAG, "Please, inform a period greater than 0 to start the process.")
                return Unit
            }

            val statisticId = DeviceMotionFactory.calculate(
                request.givenName,
                request.periodSeconds,
                mapperType(request.type),
                mapperFrequency(request.deviceMotionFrequency)
            )

            return DeviceMotionResponse(statisticId)
        }
    }
}

/*
 * Reads back the results of a motion collection by statisticId: invoke decodes a
 * GetDeviceMotionDataRequest and calls DeviceMotionFactory.stopUnlimitedRealTime for that id. It
 * then fetches the id's statistics and copies them into a GetDeviceMotionDataResponse. An empty id
 * or missing statistics yields Unit instead.
 */
package pt.sibs.xplatform.sdk.services.device.motion

import pt.sibs.xplatform.framework.controller.ServiceUnit
import pt.sibs.xplatform.framework.interfaces.IMapper
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.Utils
import pt.sibs.xplatform.sdk.domain.model.natives.GetDeviceMotionDataRequest
import pt.sibs.xplatform.sdk.domain.model.natives.GetDeviceMotionDataResponse
import pt.sibs.xplatform.sdk.providers.motion.DeviceMotionFactory

class GetDeviceMotionDataService : ServiceUnit() {
    override var URI: String = "device/common/getMotionData"
    override var mapper: IMapper? = null

    companion object {
        const val TAG = "GetDeviceMotionDataService"
    }

    override fun invoke(param: String): Any {
        Logger.logd(TAG, "Service Processing...")

        Utils.let {
            val request: GetDeviceMotionDataRequest = JsonBuilder.fromJson(param, GetDeviceMotionDataRequest::class)!!
            // An empty id returns Unit without touching DeviceMotionFactory.
            if (request.statisticId.isEmpty()) {
                Logger.logd(TAG, "The field statisticId cannot be null or empty.")
                return Unit
            }

            // The stop call comes before getStatistics, so every read also passes through it, and
            // the empty lambda does nothing on completion.
            DeviceMotionFactory.stopUnlimitedRealTime(request.statisticId) {}
            val data = DeviceMotionFactory.getStatistics(request.statisticId)
            if (data == null) {
                return Unit
            }

            // Arguments are positional, so their order must match the response constructor: name,
            // count, start and end time, then means, variances and standard deviations for X, Y
            // and Z.
            return GetDeviceMotionDataResponse(
                data.givenName,
                data.numberOfData,
                data.startTime,
                data.endTime,
                data.meanX,
                data.meanY,
                data.meanZ,
                data.varianceX,
                data.varianceY,
                data.varianceZ,
                data.stdDeviationX,
                data.stdDeviationY,
                data.stdDeviationZ
            )
        }
    }
}

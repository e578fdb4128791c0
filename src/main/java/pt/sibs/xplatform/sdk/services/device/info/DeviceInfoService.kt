/*
 * Handles device info requests: invoke decodes the JSON param into a DeviceInfoRequest and returns
 * whatever DeviceInfoHelper.getDeviceInfo builds from its four fields. The mapper separately turns
 * a DeviceInfoServiceResponse into a JSON string.
 */
package pt.sibs.xplatform.sdk.services.device.info

import pt.sibs.xplatform.framework.controller.ServiceUnit
import pt.sibs.xplatform.framework.interfaces.IMapper
import pt.sibs.xplatform.framework.interfaces.Mapper
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.Utils
import pt.sibs.xplatform.sdk.domain.model.natives.DeviceInfoRequest
import pt.sibs.xplatform.sdk.domain.model.natives.DeviceInfoResponse
import pt.sibs.xplatform.sdk.domain.model.natives.KeyVal
import pt.sibs.xplatform.sdk.domain.model.services.DeviceInfoServiceResponse
import pt.sibs.xplatform.sdk.modules.deviceInfo.DeviceInfoHelper

class DeviceInfoService : ServiceUnit() {
    override var URI: String = "device/common/deviceInfo"
    /**
     * Copies each data and na entry into a fresh KeyVal with the same key and value, adds the warn
     * entries unchanged, then serializes the filled DeviceInfoResponse.
     */
    override var mapper: IMapper? = object : Mapper<DeviceInfoServiceResponse, String> {
        override fun map(arg: DeviceInfoServiceResponse): String {
            val response = DeviceInfoResponse()
            response.data.addAll(arg.data.map { KeyVal(it.key, it.value) })
            response.na.addAll(arg.na.map { KeyVal(it.key, it.value) })
            response.warn.addAll(arg.warn)

            return JsonBuilder.toJson(response)
        }
    }

    companion object {
        const val TAG = "DeviceInfoService"
    }

    override fun invoke(param: String): Any {
        Logger.logd(TAG, "Processing...")

        // Utils.let is Kotlin's inline let, so the return inside the block returns from invoke
        // itself.
        Utils.let {
            // The !! throws a NullPointerException when parsing yields null, and nothing in invoke
            // catches it.
            val request: DeviceInfoRequest = JsonBuilder.fromJson(param, DeviceInfoRequest::class)!!
            return DeviceInfoHelper.getDeviceInfo(
                request.sdkId,
                request.appVersion,
                request.sdkVersion,
                request.includeWarnings
            )
        }
    }


}

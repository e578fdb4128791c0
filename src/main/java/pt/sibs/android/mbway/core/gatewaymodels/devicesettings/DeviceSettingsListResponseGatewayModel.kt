package pt.sibs.android.mbway.core.gatewaymodels.devicesettings

import pt.sibs.android.mbway.core.entities.DeviceMBWAY
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class DeviceSettingsListResponseGatewayModel : BaseSDKResponse() {
    /**
     * Starts as an empty list, so it can be read before the real list is assigned.
     */
    var deviceList: List<DeviceMBWAY> = arrayListOf()
}

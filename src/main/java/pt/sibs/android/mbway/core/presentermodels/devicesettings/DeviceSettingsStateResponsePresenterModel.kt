/*
 * Device state response that adds a reassignable device list to the shared SDK response base; the
 * list is empty until assigned, never null.
 */
package pt.sibs.android.mbway.core.presentermodels.devicesettings

import pt.sibs.android.mbway.core.entities.DeviceMBWAY
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class DeviceSettingsStateResponsePresenterModel : BaseSDKResponse() {
    var deviceList: List<DeviceMBWAY> = ArrayList()
}

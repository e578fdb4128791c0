/*
 * Device list response that adds to the shared SDK response a reassignable device list, which
 * starts as an empty list rather than null.
 */
package pt.sibs.android.mbway.core.presentermodels.devicesettings

import pt.sibs.android.mbway.core.entities.DeviceMBWAY
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class DeviceSettingsListResponsePresenterModel : BaseSDKResponse() {

    var deviceList: List<DeviceMBWAY> = ArrayList()
    
}

package pt.sibs.android.mbway.core.entities

import pt.sibs.android.mbway.mobileui.viewmodels.DeviceViewModel

class DeviceMBWAY {
    var ida: String? = null
    var lastAccessDate: Long? = null
    var name: String? = null
    var state: Int? = null
    var thisDevice: Boolean? = null

    constructor() {}

    fun toDeviceViewModel(): DeviceViewModel {
        return DeviceViewModel().apply {
            ida = this@DeviceMBWAY.ida
            name = this@DeviceMBWAY.name
            state = this@DeviceMBWAY.state
            lastAccessDate = this@DeviceMBWAY.lastAccessDate
            // thisDevice becomes the view model's isDefault flag. Every value, null included, is
            // passed over unchanged.
            isDefault = thisDevice
        }
    }
}

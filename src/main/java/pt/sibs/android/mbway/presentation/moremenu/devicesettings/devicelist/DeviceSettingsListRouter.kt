/*
 * Starts the device edit and add-device activities from the list screen, passes data as intent
 * extras and expects a result under a request code. The activity field must be set before either
 * call, and the scene does this.
 */
package pt.sibs.android.mbway.presentation.moremenu.devicesettings.devicelist

import android.content.Intent

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.adddevice.generateqrcode.AddNewDeviceGenerateQRCodeActivity
import pt.sibs.android.mbway.mobileui.moremenu.devicesettings.edit.DeviceEditActivity
import pt.sibs.android.mbway.mobileui.viewmodels.DeviceViewModel
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class DeviceSettingsListRouter : BaseRouter(), DeviceSettingsListContract.Router {

    override fun openDeviceEdit(device: DeviceViewModel) {
        // Each DeviceViewModel field the edit screen needs travels as its own extra. A new field
        // added here must be read back under the same NavigationBundleKeys key.
        val intent = Intent(activity, DeviceEditActivity::class.java)
            .putExtra(NavigationBundleKeys.DEVICE_NAME.bundleKey, device.name)
            .putExtra(NavigationBundleKeys.DEVICE_IDA.bundleKey, device.ida)
            .putExtra(NavigationBundleKeys.DEVICE_STATE.bundleKey, device.state)
            .putExtra(NavigationBundleKeys.DEVICE_CURRENT.bundleKey, device.isDefault)
            .putExtra(NavigationBundleKeys.DEVICE_LAST_ACCESS.bundleKey, device.lastAccessDate)
        activity.startActivityForResult(intent, EnumRequestCodes.DEVICE_EDIT.code)
    }

    override fun goToAddDevice() {
        val intent = Intent(activity, AddNewDeviceGenerateQRCodeActivity::class.java)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.DEVICE_SETTINGS)
        activity.startActivityForResult(intent, EnumRequestCodes.ADD_NEW_DEVICE.code)

    }

}

/*
 * Declares the three roles of the device list screen: the view shows devices or an error, the
 * presenter loads them and reacts to taps, and the router opens the edit and add-device screens.
 */
package pt.sibs.android.mbway.presentation.moremenu.devicesettings.devicelist

import java.util.ArrayList

import pt.sibs.android.mbway.core.interactors.menumore.devicesettings.DeviceSettingsInteractor
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.DeviceViewModel

interface DeviceSettingsListContract {

    interface View : BaseViewContract {
        var presenter: Presenter
        /**
         * Receives a full replacement list after a successful load, and this list may be empty.
         */
        fun updateDevices(devices: ArrayList<DeviceViewModel>)
        fun onError()
    }

    interface Presenter {
        var view: View
        var router: Router
        var interactor: DeviceSettingsInteractor

        fun requestDevices()
        fun goToDeviceEdit(device: DeviceViewModel)
        fun onAddDeviceButtonClick()
    }

    interface Router {

        fun openDeviceEdit(device: DeviceViewModel)
        fun goToAddDevice()

    }

}

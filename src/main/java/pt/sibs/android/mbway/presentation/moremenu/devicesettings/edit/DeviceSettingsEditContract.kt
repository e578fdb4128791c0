/*
 * Declares the edit screen roles: the view reports save, removal and on/off results, the presenter
 * runs each action behind a PIN, and the router leaves the screen with a status code.
 */
package pt.sibs.android.mbway.presentation.moremenu.devicesettings.edit

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.menumore.devicesettings.DeviceSettingsInteractor
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface DeviceSettingsEditContract {

    interface View : BaseViewContract {
        var presenter: Presenter

        fun deviceSaved(response: BaseSDKResponse)
        fun deviceRemoved(response: BaseSDKResponse)
        /**
         * Sets the on/off state shown on screen. The presenter also calls it to undo a toggle that
         * did not succeed.
         */
        fun deviceState(isOn: Boolean)
    }

    interface Presenter {
        var view: View
        var interactor: DeviceSettingsInteractor
        var router: Router

        fun goBack(statusCode: StatusCode)
        fun saveDevice(deviceIda: String, name: String)
        fun removeDevice(deviceIda: String)
        fun setDeviceState(deviceIda: String, isOn: Boolean)

    }

    interface Router {
        fun goBack(statusCode: StatusCode)
    }

}

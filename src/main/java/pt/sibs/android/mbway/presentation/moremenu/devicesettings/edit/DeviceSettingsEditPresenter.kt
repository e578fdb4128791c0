/*
 * Runs the three device actions of the edit screen (rename, remove and on/off), and each one is
 * gated by a PIN from the view. Every action follows the same path: ask for the PIN, stop if it is
 * empty, show loading, and send a request model to the interactor. The response is then checked
 * with processGenericStatusCode first and by its status code second.
 */
package pt.sibs.android.mbway.presentation.moremenu.devicesettings.edit

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.menumore.devicesettings.DeviceSettingsInteractor
import pt.sibs.android.mbway.core.presentermodels.devicesettings.DeviceSettingsEditRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.devicesettings.DeviceSettingsRemoveRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.devicesettings.DeviceSettingsStateRequestPresenterModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class DeviceSettingsEditPresenter : BasePresenter(), DeviceSettingsEditContract.Presenter {

    override lateinit var view: DeviceSettingsEditContract.View
    override lateinit var router: DeviceSettingsEditContract.Router
    override lateinit var interactor: DeviceSettingsInteractor

    override fun saveDevice(deviceIda: String, name: String) {

        view.requestPin {
            pin, isSecure, isCancelled ->
            if (pin.isEmpty()) return@requestPin

            view.startLoading()
            interactor.saveDeviceRequest(DeviceSettingsEditRequestPresenterModel(pin, isSecure, deviceIda, name)) {
                    response ->
                view.stopLoading()
                // The status is only inspected here when processGenericStatusCode returns false.
                // SUCCESS hands the response to the view, and any other status opens the generic
                // error.
                if (!processGenericStatusCode(response, view = view)) {
                    when (response.statusCode) {
                        StatusCode.SUCCESS -> {
                            view.deviceSaved(response)
                        }
                        else -> {
                            baseRouter.goToGenericError(response)
                        }
                    }
                }
            }
        }
    }

    override fun removeDevice(deviceIda: String) {

        view.requestPin {
            pin, isSecure, isCancelled ->
            if (pin.isEmpty()) return@requestPin

            view.startLoading()
            interactor.removeDeviceRequest(DeviceSettingsRemoveRequestPresenterModel(pin, isSecure, deviceIda)) {
                    response ->
                view.stopLoading()
                if (!processGenericStatusCode(response, view = view)) {
                    when (response.statusCode) {
                        StatusCode.SUCCESS -> {
                            view.deviceRemoved(response)
                        }
                        else -> {
                            baseRouter.goToGenericError(response)
                        }
                    }
                }
            }
        }

    }

    override fun setDeviceState(deviceIda: String, isOn: Boolean) {

        // Each failure path calls deviceState(!isOn) to put the switch back. For example, a failed
        // attempt to turn a device on shows it as off again, and an empty PIN does the same.
        view.requestPin {
            pin, isSecure, isCancelled ->

            if (pin.isEmpty()) {
                view.deviceState(!isOn)
                return@requestPin
            }

            view.startLoading()
            interactor.setDeviceState(DeviceSettingsStateRequestPresenterModel(pin, isSecure, deviceIda, isOn)) {
                    response ->
                view.stopLoading()
                if (!processGenericStatusCode(response, view = view)) {
                    when (response.statusCode) {
                        StatusCode.SUCCESS -> {
                            view.deviceState(isOn)
                            // Unlike save and remove, success here leaves the screen at once and
                            // passes SUCCESS to the router.
                            goBack(response.statusCode)
                        }
                        else -> {
                            view.deviceState(!isOn)
                            baseRouter.goToGenericError(response)
                        }
                    }
                }
                else {
                    // When the generic handling takes the response, the switch is reverted for
                    // every status except INVALID_CODAUT, which leaves it as it is.
                    if (response.statusCode != StatusCode.INVALID_CODAUT) {
                        view.deviceState(!isOn)
                    }
                }
            }
        }


    }

    /**
     * Passes the status to the router unchanged.
     */
    override fun goBack(statusCode: StatusCode) {

        router.goBack(statusCode)

    }

}

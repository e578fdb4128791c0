/*
 * Loads the device list through the interactor and turns each returned entry into a
 * DeviceViewModel for the view, with a loading state around the call. User taps go straight to the
 * router, and the add tap is logged to analytics first. Responses are handled in two tiers:
 * processGenericStatusCode runs first, then a switch on the status code.
 */
package pt.sibs.android.mbway.presentation.moremenu.devicesettings.devicelist

import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.menumore.devicesettings.DeviceSettingsInteractor
import pt.sibs.android.mbway.core.presentermodels.devicesettings.DeviceSettingsListRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.devicesettings.DeviceSettingsListResponsePresenterModel
import pt.sibs.android.mbway.mobileui.viewmodels.DeviceViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class DeviceSettingsListPresenter : BasePresenter(), DeviceSettingsListContract.Presenter {

    override lateinit var view: DeviceSettingsListContract.View
    override lateinit var router: DeviceSettingsListContract.Router
    override lateinit var interactor: DeviceSettingsInteractor

    override fun requestDevices() {

        // Loading starts here and is stopped at the top of handleDeviceListResponse, so every
        // response path clears it.
        view.startLoading()
        interactor.requestDevices(DeviceSettingsListRequestPresenterModel()){
            handleDeviceListResponse(it)
        }
    }

    override fun goToDeviceEdit(device: DeviceViewModel) {

        router.openDeviceEdit(device)

    }

    override fun onAddDeviceButtonClick() {

        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.DEVICE_ACTIVATION_FLOW, MBWayAnalyticsAction.ADD_NEW_DEVICE)

        router.goToAddDevice()

    }

    /* HANDLES & PROCCESSES */
    private fun handleDeviceListResponse(response: DeviceSettingsListResponsePresenterModel) {

        view.stopLoading()
        // When processGenericStatusCode returns true, the view only gets onError. Otherwise the
        // status code decides what happens.
        if (!processGenericStatusCode(response, true, view)) {
            when (response.statusCode) {
                StatusCode.SUCCESS -> {
                    val devices = arrayListOf<DeviceViewModel>()
                    // Entries are converted in order. An empty deviceList gives an empty list,
                    // which is still passed to the view.
                    response.deviceList.forEach {
                        devices.add(it.toDeviceViewModel())
                    }

                    view.updateDevices(devices)
                }
                else -> {
                    // Any status other than SUCCESS shows the generic error and then leaves this
                    // screen through goBack.
                    baseRouter.goToGenericError(response)
                    baseRouter.goBack()
                }
            }
        }
        else view.onError()
    }
    /* HANDLES & PROCCESSES */

}

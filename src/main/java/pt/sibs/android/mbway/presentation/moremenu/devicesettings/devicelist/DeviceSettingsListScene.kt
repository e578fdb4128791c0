/*
 * Builds the device list module for a given view by creating the presenter, the router and the
 * interactor with its gateway, then wiring each of them to the others.
 */
package pt.sibs.android.mbway.presentation.moremenu.devicesettings.devicelist

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.menumore.devicesettings.DeviceSettingsInteractor
import pt.sibs.android.mbway.repositories.gateway.DeviceSettingsGateway

class DeviceSettingsListScene(var view: DeviceSettingsListContract.View) {

    init {

        val presenter = DeviceSettingsListPresenter()
        val router = DeviceSettingsListRouter()
        val interactor = DeviceSettingsInteractor()
        interactor.gateway = DeviceSettingsGateway()
        presenter.interactor = interactor

        presenter.view = view
        presenter.router = router

        view.presenter = presenter

        presenter.baseRouter = router
        // The view must be an Activity, or this cast throws. The router needs the activity to
        // start other activities.
        router.activity = view as Activity

    }

}

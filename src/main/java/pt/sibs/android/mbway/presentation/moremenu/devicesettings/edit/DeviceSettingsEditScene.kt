/*
 * Builds and links the device settings edit screen's parts on construction: the interactor gets a
 * new gateway, the presenter gets the interactor, view and router (the router also as its base
 * router), and the view gets the presenter.
 */
package pt.sibs.android.mbway.presentation.moremenu.devicesettings.edit

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.menumore.devicesettings.DeviceSettingsInteractor
import pt.sibs.android.mbway.repositories.gateway.DeviceSettingsGateway

class DeviceSettingsEditScene(var view: DeviceSettingsEditContract.View) {
    init {
        val deviceSettingsPresenter = DeviceSettingsEditPresenter()
        val deviceSettingsRouter = DeviceSettingsEditRouter()
        val deviceSettingsInteractor = DeviceSettingsInteractor()
        deviceSettingsInteractor.gateway = DeviceSettingsGateway()
        deviceSettingsPresenter.interactor = deviceSettingsInteractor
        deviceSettingsPresenter.view = view
        deviceSettingsPresenter.router = deviceSettingsRouter
        view.presenter = deviceSettingsPresenter
        deviceSettingsPresenter.baseRouter = deviceSettingsRouter
        // The view must be an Activity or this cast fails; the router uses it to set the result
        // and finish.
        deviceSettingsRouter.activity = view as Activity
    }
}

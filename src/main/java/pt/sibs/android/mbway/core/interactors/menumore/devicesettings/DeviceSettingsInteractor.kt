/*
 * Lists devices, renames them, removes them and sets their state through the gateway. Each call
 * turns the presenter request into a gateway request model, and each answer into a presenter
 * response passed through withStatusOf before the callback gets it. The three calls that change a
 * device carry pin, touchID and ida.
 */
package pt.sibs.android.mbway.core.interactors.menumore.devicesettings

import pt.sibs.android.mbway.core.gatewaycontracts.DeviceSettingsGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsEditRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsListRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsRemoveRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsStateRequestGatewayModel
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.presentermodels.devicesettings.DeviceSettingsEditRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.devicesettings.DeviceSettingsEditResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.devicesettings.DeviceSettingsListRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.devicesettings.DeviceSettingsListResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.devicesettings.DeviceSettingsRemoveRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.devicesettings.DeviceSettingsRemoveResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.devicesettings.DeviceSettingsStateRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.devicesettings.DeviceSettingsStateResponsePresenterModel
import pt.sibs.android.mbway.repositories.gateway.DeviceSettingsGateway

class DeviceSettingsInteractor {

    /**
     * Typed by the contract, so any DeviceSettingsGatewayContract can stand in before the calls.
     */
    var gateway: DeviceSettingsGatewayContract = DeviceSettingsGateway()

    fun requestDevices(request: DeviceSettingsListRequestPresenterModel, callback: (DeviceSettingsListResponsePresenterModel) -> Unit) {
        gateway.requestDevices(DeviceSettingsListRequestGatewayModel()) {
            // deviceList is copied after withStatusOf, so it comes across whatever the status.
            callback(DeviceSettingsListResponsePresenterModel().withStatusOf(it).apply { deviceList = it.deviceList })
        }
    }

    fun saveDeviceRequest(request: DeviceSettingsEditRequestPresenterModel, callback: (DeviceSettingsEditResponsePresenterModel) -> Unit) {
        // newName is the only field sent beyond pin, touchID and ida, and the answer carries
        // status alone.
        gateway.saveDeviceRequest(DeviceSettingsEditRequestGatewayModel(request.pin, request.touchID, request.ida, request.newName)) {
            callback(DeviceSettingsEditResponsePresenterModel().withStatusOf(it))
        }
    }

    fun removeDeviceRequest(request: DeviceSettingsRemoveRequestPresenterModel, callback: (DeviceSettingsRemoveResponsePresenterModel) -> Unit) {
        // Removal sends just pin, touchID and ida and answers with status only.
        gateway.removeDeviceRequest(DeviceSettingsRemoveRequestGatewayModel(request.pin, request.touchID, request.ida)) {
            callback(DeviceSettingsRemoveResponsePresenterModel().withStatusOf(it))
        }
    }

    fun setDeviceState(request: DeviceSettingsStateRequestPresenterModel, callback: (DeviceSettingsStateResponsePresenterModel) -> Unit) {
        // active goes as given, so this same call switches a device both on and off.
        gateway.setDeviceState(DeviceSettingsStateRequestGatewayModel(request.pin, request.touchID, request.ida, request.active)) {
            callback(DeviceSettingsStateResponsePresenterModel().withStatusOf(it))
        }
    }
}

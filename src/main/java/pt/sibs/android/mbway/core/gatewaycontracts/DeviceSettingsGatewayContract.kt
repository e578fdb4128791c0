/*
 * Declares the device settings operations: listing devices, editing one, removing one and setting
 * a device's state. Each pairs its own request model with a matching response model delivered
 * through a callback. The four calls share no model types, and a caller reacts to each result
 * inside its callback.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsEditRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsEditResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsListRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsListResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsRemoveRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsRemoveResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsStateRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsStateResponseGatewayModel

interface DeviceSettingsGatewayContract {
    fun requestDevices(
        request: DeviceSettingsListRequestGatewayModel,
        callback: (DeviceSettingsListResponseGatewayModel) -> Unit
    )

    fun saveDeviceRequest(
        request: DeviceSettingsEditRequestGatewayModel,
        callback: (DeviceSettingsEditResponseGatewayModel) -> Unit
    )

    fun removeDeviceRequest(
        request: DeviceSettingsRemoveRequestGatewayModel,
        callback: (DeviceSettingsRemoveResponseGatewayModel) -> Unit
    )

    /**
     * Has its own State request model, separate from the edit model that saveDeviceRequest uses.
     */
    fun setDeviceState(
        request: DeviceSettingsStateRequestGatewayModel,
        callback: (DeviceSettingsStateResponseGatewayModel) -> Unit
    )
}

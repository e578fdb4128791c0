/*
 * Maps the SDK's device list into DeviceMBWAY entities and sends renames, removals and state
 * changes back with the PIN. Renaming and changing state share updateDevice: each fills one of the
 * name and enabled slots and passes null in the other. No state is held, and every response model
 * is built afresh in the SDK callback.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.DeviceMBWAY
import pt.sibs.android.mbway.core.gatewaycontracts.DeviceSettingsGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsEditRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsEditResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsListRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsListResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsRemoveRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsRemoveResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsStateRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.devicesettings.DeviceSettingsStateResponseGatewayModel
import pt.sibs.android.mbway.core.shared.enums.DevicesStates
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The devices linked to the service, through the SDK.
 */
class DeviceSettingsGateway : DeviceSettingsGatewayContract {

    override fun requestDevices(request: DeviceSettingsListRequestGatewayModel, callback: (DeviceSettingsListResponseGatewayModel) -> Unit) {
        // thisDevice is the ida the SDK reports for this phone; it is used below to flag the
        // matching entry.
        MBWayAppSDK.searchDevices { status, devices, thisDevice ->
            callback(DeviceSettingsListResponseGatewayModel().withSDKStatus(status).apply {
                deviceList = devices.map { device ->
                    DeviceMBWAY().apply {
                        ida = device.ida
                        name = device.name
                        lastAccessDate = device.lastAccess
                        // Only two states come out: ACTIVE for an enabled device, DEACTIVATED
                        // otherwise.
                        state = if (device.enabled) DevicesStates.ACTIVE.state else DevicesStates.DEACTIVATED.state
                        // A device is flagged as the current one when its ida equals the id the
                        // SDK reported.
                        this.thisDevice = device.ida == thisDevice
                    }
                }
            })
        }
    }

    override fun saveDeviceRequest(request: DeviceSettingsEditRequestGatewayModel, callback: (DeviceSettingsEditResponseGatewayModel) -> Unit) {
        // Passes null in the enabled slot, so only the name is given.
        MBWayAppSDK.updateDevice(request.ida, request.newName, null, request.pin) { callback(DeviceSettingsEditResponseGatewayModel().withSDKStatus(it)) }
    }

    override fun removeDeviceRequest(request: DeviceSettingsRemoveRequestGatewayModel, callback: (DeviceSettingsRemoveResponseGatewayModel) -> Unit) {
        // Removal takes only the device's ida and the PIN.
        MBWayAppSDK.removeDevice(request.ida, request.pin) { callback(DeviceSettingsRemoveResponseGatewayModel().withSDKStatus(it)) }
    }

    override fun setDeviceState(request: DeviceSettingsStateRequestGatewayModel, callback: (DeviceSettingsStateResponseGatewayModel) -> Unit) {
        // Passes null in the name slot, so only the enabled flag is given.
        MBWayAppSDK.updateDevice(request.ida, null, request.active, request.pin) { callback(DeviceSettingsStateResponseGatewayModel().withSDKStatus(it)) }
    }
}

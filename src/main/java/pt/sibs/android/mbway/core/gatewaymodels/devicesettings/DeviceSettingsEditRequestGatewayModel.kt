/*
 * Holds the inputs for a device edit; only pin and touchID can be reassigned after construction.
 */
package pt.sibs.android.mbway.core.gatewaymodels.devicesettings

class DeviceSettingsEditRequestGatewayModel(
    var pin: String,
    var touchID: Boolean,
    val ida: String,
    val newName: String
)

package pt.sibs.android.mbway.core.gatewaymodels.devicesettings

/**
 * Every field is fixed at construction, unlike the edit request's mutable pin and touchID.
 */
class DeviceSettingsRemoveRequestGatewayModel(
    val pin: String,
    val touchID: Boolean,
    val ida: String
)

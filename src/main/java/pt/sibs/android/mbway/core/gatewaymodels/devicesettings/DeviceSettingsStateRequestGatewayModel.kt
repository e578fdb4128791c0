package pt.sibs.android.mbway.core.gatewaymodels.devicesettings

/**
 * Same pin, touchID and ida as the remove request, plus the active flag.
 */
class DeviceSettingsStateRequestGatewayModel(
    val pin: String,
    val touchID: Boolean,
    val ida: String,
    val active: Boolean,
)

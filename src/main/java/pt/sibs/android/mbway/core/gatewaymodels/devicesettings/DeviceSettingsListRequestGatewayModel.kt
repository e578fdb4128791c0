package pt.sibs.android.mbway.core.gatewaymodels.devicesettings

/**
 * Has no fields; creating an instance is all the list call needs.
 */
class DeviceSettingsListRequestGatewayModel

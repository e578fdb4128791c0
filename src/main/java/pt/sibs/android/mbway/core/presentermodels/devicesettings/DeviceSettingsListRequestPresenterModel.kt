/*
 * Request for listing devices; it has no fields and carries no data.
 */
package pt.sibs.android.mbway.core.presentermodels.devicesettings

class DeviceSettingsListRequestPresenterModel()

/*
 * State change request holding the pin, touchID flag, device ida and requested active flag, all
 * read-only and non-null.
 */
package pt.sibs.android.mbway.core.presentermodels.devicesettings

class DeviceSettingsStateRequestPresenterModel(
        val pin: String,
        val touchID: Boolean,
        val ida: String,
        val active: Boolean
) {
}

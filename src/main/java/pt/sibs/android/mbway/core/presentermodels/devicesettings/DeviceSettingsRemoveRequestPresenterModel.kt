/*
 * Carries the pin, touchID flag and device ida for a removal request; all three are read-only and
 * non-null.
 */
package pt.sibs.android.mbway.core.presentermodels.devicesettings

class DeviceSettingsRemoveRequestPresenterModel(
        val pin: String,
        val touchID: Boolean,
        val ida: String
) {
}

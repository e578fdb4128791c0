/*
 * Device edit request: pin and touchID can be reassigned after construction, while ida and newName
 * are fixed.
 */
package pt.sibs.android.mbway.core.presentermodels.devicesettings

class DeviceSettingsEditRequestPresenterModel(
        var pin: String,
        var touchID: Boolean,
        val ida: String,
        val newName: String
) {
}

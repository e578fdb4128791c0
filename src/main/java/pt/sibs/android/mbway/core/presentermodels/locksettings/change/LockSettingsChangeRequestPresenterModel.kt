/*
 * Holds current and new lock code strings, both nullable and reassignable.
 */
package pt.sibs.android.mbway.core.presentermodels.locksettings.change

class LockSettingsChangeRequestPresenterModel(
    var currentLockCode: String?, var newLockCode: String?
)

/*
 * Handles the lock code: changing lock settings through a callback, disabling the code or saving a
 * new one, and checking whether a code is saved. Disabling and setting both take the
 * notification-permission flag, so callers must know that permission state before either call.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.locksettings.change.LockSettingsChangeRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.locksettings.change.LockSettingsChangeResponseGatewayModel

interface LockCodeGatewayContract {

    fun changeLockSettings(
        request: LockSettingsChangeRequestGatewayModel,
        callback: (LockSettingsChangeResponseGatewayModel) -> Unit
    )

    fun disableLockCode(isNotificationPermissionGranted: Boolean)

    fun setNewLockCode(lockCode: String, isNotificationPermissionGranted: Boolean)

    fun hasLockCodeSaved(): Boolean

}

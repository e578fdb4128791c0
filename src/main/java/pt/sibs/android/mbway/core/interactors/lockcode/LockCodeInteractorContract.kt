/*
 * Disabling the lock code and asking whether one is saved.
 */
package pt.sibs.android.mbway.core.interactors.lockcode

interface LockCodeInteractorContract {
    fun disableLockCode(isNotificationPermissionGranted: Boolean)

    fun hasLockCodeSaved(): Boolean
}

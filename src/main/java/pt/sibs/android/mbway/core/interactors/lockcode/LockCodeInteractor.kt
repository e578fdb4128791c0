/*
 * Checks an entered lock code against the code the gateway has saved and keeps count of the tries
 * left, and passes lock-code changes, setting, disabling and the saved-code query on to
 * LockCodeGateway. The tries count lives in the gateway: getLockCodeValidation reads it and saves
 * the new value before calling back, and MAX_TRIES is the value a correct code restores.
 */
package pt.sibs.android.mbway.core.interactors.lockcode

import pt.sibs.android.mbway.core.gatewaymodels.locksettings.change.LockSettingsChangeRequestGatewayModel
import pt.sibs.android.mbway.core.presentermodels.lockcode.LockCodeRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.lockcode.LockCodeResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.locksettings.change.LockSettingsChangeRequestPresenterModel
import pt.sibs.android.mbway.repositories.gateway.LockCodeGateway

class LockCodeInteractor : LockCodeInteractorContract {

    /** The lock screen and the legacy-app upgrade build this interactor without setting one. */
    var gateway = LockCodeGateway()

    /**
     * The property's own JVM setter has this same signature, so the JVM name keeps the two apart;
     * Java callers use assignGateway.
     */
    @JvmName("assignGateway")
    fun setGateway(gateway: LockCodeGateway) {
        this.gateway = gateway
    }

    //region Lock code
    /**
     * A wrong code spends one of the tries left; the right one gives them all back.
     */
    fun getLockCodeValidation(request: LockCodeRequestPresenterModel, callback: (LockCodeResponsePresenterModel) -> Unit) {
        // A null or empty entry never counts as correct, whatever is saved.
        val correct = !request.lockCode.isNullOrEmpty() && request.lockCode == gateway.getSavedLockCode().savedLockCode
        // Example: with 2 tries saved, a wrong code gives 1, and a right code gives 3 whatever
        // count was saved.
        val tries = if (correct) MAX_TRIES else gateway.getTriesCount() - 1
        saveTriesCount(tries)
        callback(LockCodeResponsePresenterModel().apply {
            isLockCodeCorrect = correct
            tryCount = tries
        })
    }

    fun saveTriesCount(count: Int) {
        gateway.saveTriesCount(count)
    }

    fun changeLockCode(request: LockSettingsChangeRequestPresenterModel, callback: (LockCodeResponsePresenterModel) -> Unit) {
        gateway.changeLockSettings(LockSettingsChangeRequestGatewayModel(request.currentLockCode, request.newLockCode)) {
            callback(LockCodeResponsePresenterModel().apply { isLockCodeCorrect = it.succeed })
        }
    }

    fun setNewLockCode(lockCode: String, isNotificationPermissionGranted: Boolean) {
        gateway.setNewLockCode(lockCode, isNotificationPermissionGranted)
    }

    override fun disableLockCode(isNotificationPermissionGranted: Boolean) {
        gateway.disableLockCode(isNotificationPermissionGranted)
    }

    override fun hasLockCodeSaved(): Boolean = gateway.hasLockCodeSaved()
    //endregion

    companion object {
        const val MAX_TRIES = 3
    }
}

/*
 * Keeps the lock code, its active flag and a tries counter in the SDK's saved parameters.
 * setNewLockCode stores the code, marks it active and resets the counter to MAX_TRIES.
 * disableLockCode empties the code and clears the flag, which makes hasLockCodeSaved false.
 * changeLockSettings compares against the stored code read through getSavedLockCode.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.LockCodeGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.lockcode.LockCodeResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.locksettings.change.LockSettingsChangeRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.locksettings.change.LockSettingsChangeResponseGatewayModel
import pt.sibs.android.mbway.core.interactors.lockcode.LockCodeInteractor
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

/**
 * The lock code lives on the device only, in the app parameters of the SDK.
 */
class LockCodeGateway : LockCodeGatewayContract {

    override fun changeLockSettings(request: LockSettingsChangeRequestGatewayModel, callback: (LockSettingsChangeResponseGatewayModel) -> Unit) {
        // hasLockCodeSaved is tested first, so with no saved code the check fails even if
        // currentLockCode is empty.
        val correct = hasLockCodeSaved() && request.currentLockCode == getSavedLockCode().savedLockCode
        if (correct) request.newLockCode?.let { SDKUtils.saveString(EnumSDKParameters.LOCK_CODE, it) }
        // A matching current code always gives '000', even when newLockCode is null and nothing is
        // saved. A mismatch gives '015' and leaves the code and tries count as they were.
        callback(LockSettingsChangeResponseGatewayModel().withSDKStatus(if (correct) "000" else "015"))
    }

    override fun disableLockCode(isNotificationPermissionGranted: Boolean) {
        SDKUtils.saveString(EnumSDKParameters.LOCK_CODE, "")
        SDKUtils.saveBoolean(EnumSDKParameters.KEY_APP_LOCK_CODE_ACTIVE, false)
    }

    override fun setNewLockCode(lockCode: String, isNotificationPermissionGranted: Boolean) {
        SDKUtils.saveString(EnumSDKParameters.LOCK_CODE, lockCode)
        SDKUtils.saveBoolean(EnumSDKParameters.KEY_APP_LOCK_CODE_ACTIVE, true)
        // Every newly set code starts with the full MAX_TRIES count.
        saveTriesCount(LockCodeInteractor.MAX_TRIES)
    }

    override fun hasLockCodeSaved(): Boolean = !getSavedLockCode().savedLockCode.isNullOrEmpty()

    fun getSavedLockCode() = LockCodeResponseGatewayModel().apply { savedLockCode = SDKUtils.getString(EnumSDKParameters.LOCK_CODE, "") }

    /**
     * Before any count has been saved, the default is MAX_TRIES.
     */
    fun getTriesCount(): Int = SDKUtils.getInt(EnumSDKParameters.LOCK_CODE_COUNT, LockCodeInteractor.MAX_TRIES)

    fun saveTriesCount(count: Int) {
        SDKUtils.saveInt(EnumSDKParameters.LOCK_CODE_COUNT, count)
    }
}

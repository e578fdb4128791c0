/*
 * Passes lock-settings queries and actions to the interactor or the router, with no logic beyond
 * that. Its three lateinit fields are filled by LockSettingsScene.
 */
package pt.sibs.android.mbway.presentation.moremenu.locksettings

import android.content.Context

import pt.sibs.android.mbway.core.interactors.lockcode.LockCodeInteractorContract
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class LockSettingsPresenter(): BasePresenter(), LockSettingsContract.Presenter {

    /**
     * Reading any of these fields before the scene sets them throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var view: LockSettingsContract.View
    override lateinit var router: LockSettingsContract.Router
    override lateinit var interactor: LockCodeInteractorContract

    override fun hasLockCodeSaved(): Boolean {
        return interactor.hasLockCodeSaved()
    }

    override fun disableLockCode(context:Context) {
        // The notification permission state is read now from the given context and passed on, so
        // the interactor gets it as a plain argument.
        interactor.disableLockCode(PermissionUtils.checkNotificationPermission(context))
    }

    override fun goToSetNewCode() {
        router.goToSetNewCode()
    }

    override fun goToChangeLock() {
        router.goToChangeLock()
    }

    override fun goBack() {
        router.goBack()
    }
}

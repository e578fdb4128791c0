/*
 * Drives the lock-code edit screen. The view passes a change request to the presenter, the
 * interactor checks it, and the result comes back through handleResponse, which tells the view
 * whether it succeeded or failed. After a success, the view calls afterChangeLockSettingsSuccess
 * so the router can close the screen.
 */
package pt.sibs.android.mbway.presentation.moremenu.locksettings.change

import android.content.Context
import pt.sibs.android.mbway.core.interactors.lockcode.LockCodeInteractor
import pt.sibs.android.mbway.core.presentermodels.lockcode.LockCodeResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.locksettings.change.LockSettingsChangeRequestPresenterModel
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.presentation.shared.BasePresenter

/**
 * Implements the lock change module business logic.
 */
class LockSettingsEditPresenter : BasePresenter(), LockSettingsEditContract.Presenter {
    override lateinit var view: LockSettingsEditContract.View
    override lateinit var router: LockSettingsEditContract.Router
    override lateinit var interactor: LockCodeInteractor

    override fun changeLockSettings(request: LockSettingsChangeRequestPresenterModel) {
        // handleResponse is passed as the callback, so the interactor's answer reaches the view
        // only through that method.
        interactor.changeLockCode(request, ::handleResponse)
    }

    override fun setNewLockCode(lockCode: String, context: Context) {
        // The second argument is the result of a notification-permission check on the given
        // context, taken at the moment of the call.
        interactor.setNewLockCode(lockCode, PermissionUtils.checkNotificationPermission(context))
    }

    override fun afterChangeLockSettingsSuccess(activityKey: Int) {
        // In LockSettingsEditRouter, activityKey becomes the activity's result code, and the
        // activity is then finished.
        router.afterChangeLockSettings(activityKey)
    }

    fun handleResponse(response: LockCodeResponsePresenterModel) {
        if (!response.isLockCodeCorrect) {
            view.onChangeLockSettingsError()
        } else {
            view.onChangeLockSettingsSuccess()
        }
    }
}

/*
 * Sends a lock code for validation through the presenter's own LockCodeInteractor, and reports
 * back to the view once the interactor invokes the callback.
 */
package pt.sibs.android.mbway.presentation.splash

import pt.sibs.android.mbway.core.interactors.lockcode.LockCodeInteractor
import pt.sibs.android.mbway.core.presentermodels.lockcode.LockCodeRequestPresenterModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class OldAppLockCodePresenter : BasePresenter(), OldAppLockCodeContract.Presenter {
    override lateinit var view: OldAppLockCodeContract.View
    private val lockCodeInteractor: LockCodeInteractor = LockCodeInteractor()

    override fun validateLockCode(lockCode:String) {
        lockCodeInteractor.getLockCodeValidation(
            LockCodeRequestPresenterModel().apply {
                this.lockCode = lockCode
            }
        ) {
            // Reads the lateinit view only when the callback runs, and passes the caller's
            // original code string.
            view.authenticationResult(lockCode)
        }

    }
}

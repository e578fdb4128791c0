package pt.sibs.android.mbway.presentation.moremenu.locksettings.change

import android.content.Context
import pt.sibs.android.mbway.core.interactors.lockcode.LockCodeInteractor
import pt.sibs.android.mbway.core.presentermodels.locksettings.change.LockSettingsChangeRequestPresenterModel

/**
 * Contract interface for the Lock Settings Main Screen Edition.
 * To be implemented by the Presenter, Router and View.
 */
interface LockSettingsEditContract {
    /**
     * Receives the outcome of changeLockSettings: success when the interactor reports the lock
     * code correct, error otherwise.
     */
    interface View {
        var presenter: Presenter
        fun onChangeLockSettingsSuccess()
        fun onChangeLockSettingsError()
    }

    /**
     * to be called by the view
     */
    interface Presenter {
        var view: View
        var router: Router
        var interactor: LockCodeInteractor
        fun changeLockSettings(request: LockSettingsChangeRequestPresenterModel)
        fun setNewLockCode(lockCode: String, context: Context)
        /**
         * activityKey is handed to the router, which uses it as the activity result code.
         */
        fun afterChangeLockSettingsSuccess(activityKey: Int)
    }

    interface Router {
        fun afterChangeLockSettings(activityKey: Int)
    }
}

/*
 * Defines the view, presenter and router roles of the lock-code settings screen. The presenter
 * reads and disables the saved code through the interactor, and it leaves navigation to the
 * router.
 */
package pt.sibs.android.mbway.presentation.moremenu.locksettings

import android.content.Context

import pt.sibs.android.mbway.core.interactors.lockcode.LockCodeInteractorContract
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface LockSettingsContract {

    interface View: BaseViewContract {
        /**
         * Non-null, so a presenter must be set before the view reads it.
         */
        var presenter: Presenter
    }

    interface Presenter {
        var view: LockSettingsContract.View
        var router: LockSettingsContract.Router
        var interactor: LockCodeInteractorContract

        fun hasLockCodeSaved(): Boolean
        /**
         * A Context is needed because the presenter checks notification permission with it before
         * disabling.
         */
        fun disableLockCode(context:Context)
        fun goToSetNewCode()
        fun goToChangeLock()
        fun goBack()
    }

    interface Router {
        fun goToSetNewCode()
        fun goToChangeLock()
        fun goBack()
    }
}

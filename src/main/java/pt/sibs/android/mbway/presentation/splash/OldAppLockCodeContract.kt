/*
 * Mutual view–presenter contract: the presenter takes a lock code, the view receives
 * authenticationResult.
 */
package pt.sibs.android.mbway.presentation.splash

interface OldAppLockCodeContract {
    interface View {
        var presenter: Presenter
        fun authenticationResult(lockCode: String)
    }

    interface Presenter {
        var view: View

        fun validateLockCode(lockCode:String)
    }
}

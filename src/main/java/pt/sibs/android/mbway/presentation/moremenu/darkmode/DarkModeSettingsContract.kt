/*
 * Declares the router, presenter and view roles for the dark-mode settings screen. The presenter
 * holds both the view and the router, and passes navigation on to the router.
 */
package pt.sibs.android.mbway.presentation.moremenu.darkmode

import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface DarkModeSettingsContract {

    interface Router {

        fun goToMain(isChanged: Boolean)

        fun restart()
    }

    interface Presenter {

        var router: Router
        var view: View

        fun saveDarkModeState(state: Int)

        fun restart()

        fun goToMain(isChanged: Boolean)

        fun getDarkModeState(): Int
    }

    interface View: BaseViewContract {

        var presenter: Presenter
    }
}

/*
 * Declares the roles of a generic tutorial screen. The presenter holds the view, the router and
 * the tutorial being shown, and forwards back and proceed actions to the router.
 */
package pt.sibs.android.mbway.presentation.tutorial

import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials

interface TutorialContract {
    interface Presenter {
        var view: View
        var router: Router
        var tutorial: EnumTutorials
        fun goBack()
        fun proceed()
    }

    interface View : BaseViewContract {
        var presenter: Presenter
    }

    interface Router{
        fun goBack()
        fun proceed(tutorial: EnumTutorials)
    }
}

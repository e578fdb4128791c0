/*
 * Defines the view, presenter and router roles of the one-click limit screen; the presenter passes
 * the chosen Int limit to the router.
 */
package pt.sibs.android.mbway.presentation.oneclick.setlimit

import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface OneClickSetLimitContract {
    interface View : BaseViewContract {
        var presenter: Presenter?
    }
    interface Presenter {
        var router: Router?
        //UI actions
        fun saveLimit(newLimit: Int)
    }
    interface Router {
        fun returnLimit(newLimit: Int)
    }
}

/*
 * Presenter, router and view roles for a screen offering two actions, adding a card and opening
 * the FAQ; only adding a card goes through Router.
 */
package pt.sibs.android.mbway.presentation.noothercardsactivity

import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface NoOtherCardsActivityContract {
    interface Presenter {
        var router: Router

        fun addCard()
        fun goToFaq()
    }

    interface Router {
        fun addCard()
    }

    interface View : BaseViewContract {
        var presenter: Presenter
    }
}

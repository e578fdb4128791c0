/*
 * Declares the created-card screen's roles: a view built on BaseViewContract, a presenter that
 * also holds an interactor for PIN checks, and a router that returns home or zooms the card.
 */
package pt.sibs.android.mbway.presentation.mbnet.createdcard

import pt.sibs.android.mbway.core.interactors.mbnet.createdcard.MBNetCreatedCardInteractorContract
import pt.sibs.android.mbway.mobileui.mbnet.virtualcarddetail.CardZoomViewModel
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface MBNetCreatedCardContract {
    interface View: BaseViewContract {
        var presenter: Presenter
    }

    interface Presenter {
        var view: View
        var router: Router
        var interactor: MBNetCreatedCardInteractorContract
        fun goToFaq()
        fun goToMainActivity()
        fun goToCardZoom(sharedView: android.view.View, cardViewModel: CardZoomViewModel)
        /**
         * Runs onSuccess only after the entered PIN passes the interactor's check.
         */
        fun checkUserPin(onSuccess: () -> Unit)
    }

    interface Router {
        fun goToMainActivity()
        fun goToCardZoom(sharedView: android.view.View, cardViewModel: CardZoomViewModel)
    }
}

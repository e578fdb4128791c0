package pt.sibs.android.mbway.presentation.cards

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface CardOrderContract {

    interface View : BaseViewContract {
        // reference to the presenter, which implements Presenter.
        var presenter: Presenter
    }

    interface Presenter {
        // reference to the view.
        var view: View

        // reference to the router.
        var router: Router

        // reference to the interactor
        var interactor: CardInteractor

        fun goBack()

        /**
         * The list is taken in the new display order and saved as given.
         */
        fun saveOrder(cards: List<Card>)
    }

    interface Router {
        /**
         * Passing true means the order was saved, so the caller gets RESULT_OK.
         */
        fun goBack(changed: Boolean)
    }
}

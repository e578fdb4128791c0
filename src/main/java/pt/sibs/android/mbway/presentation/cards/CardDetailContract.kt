/*
 * Declares the view, presenter and router roles for the card detail screen. The view asks the
 * presenter to rename or remove a card, reveal its IBAN, or navigate. The presenter calls the
 * interactors and reports back through the view callbacks, while plain navigation goes through the
 * router.
 */
package pt.sibs.android.mbway.presentation.cards

import pt.sibs.android.mbway.core.interactors.card.CardInteractorContract
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractorContract
import pt.sibs.android.mbway.core.presentermodels.card.CardNameSetResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.removecard.RemoveCardActionResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface CardDetailContract {

    interface View : BaseViewContract {
        var presenter: CardDetailContract.Presenter

        fun cardNameSaved(response: CardNameSetResponsePresenterModel)

        fun cardRemoved(response: RemoveCardActionResponsePresenterModel)

        fun showPlainIban(plainIban: String)
    }

    interface Presenter {
        val cardInteractor: CardInteractorContract

        val cardDataInteractor: CardDataInteractorContract

        val view: View

        val router: CardDetailContract.Router

        /**
         * Feature the screen was opened from; when it is MORE_MENU, a successful rename or removal
         * also refreshes the card data in the background.
         */
        var comingFrom: EnumFeatures?

        fun saveCardName(cardIDC: String?, name: String?)

        fun removeCard(cardIDC: String?)

        fun goBack(showSnackbar: Boolean, reloadCards: Boolean)

        fun goToDefaultCard()

        fun goToSchemeOption(cardIDC: String?)

        fun goToOrderCards()

        fun getPlainIban(cardIDC: String?)
    }

    interface Router {
        fun goBack(showSnackbar: Boolean, reloadCards: Boolean)

        fun goToDefaultCard()

        fun goToSchemeOption(cardIDC: String?)

        fun goToOrderCards()
    }
}

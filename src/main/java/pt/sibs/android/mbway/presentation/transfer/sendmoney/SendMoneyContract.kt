/*
 * Declares the send-money screen's presenter, view and router roles and how they refer to each
 * other. The presenter's view, router and interactors are settable properties, so setup code must
 * assign them before use. The view hears about a finished card sync through onCardsSynced.
 */
package pt.sibs.android.mbway.presentation.transfer.sendmoney

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.interactors.card.CardInteractorContract
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractorContract
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel

interface SendMoneyContract {
    interface Presenter {

        var view: View
        var cardInteractor: CardInteractorContract
        var cardDataInteractor: CardDataInteractorContract
        var router: Router

        /**
         * The two overloads choose the transfer target, either a contact or one of the user's own
         * cards, and both take a nullable origin card idc.
         */
        fun sendMoney(cardIdc: String?, contact: Contact)
        fun sendMoney(cardIdc: String?, targetCard: Card)
        fun getCardDataByIdc(cardIdc: String?): CardViewModel
        fun goToFaq()
        fun syncCards()
        fun chooseCard(selectedCardIdc: String, originCard: Card?)
        fun goBack(reloadCards: Boolean)
    }

    interface View : BaseViewContract {
        var presenter: Presenter

        //region Delegate
        fun onCardsSynced()
        //endregion
    }

    interface Router {
        fun goToAmount(cardIdc: String?, contact: Contact)
        fun goToAmount(cardIdc: String?, targetCard: Card)
        fun goToCards(selectedCardIdc: String, originCard: Card?)
        fun goToNoCardsScreen()
    }
}

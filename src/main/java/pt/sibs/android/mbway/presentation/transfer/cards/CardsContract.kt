/*
 * Defines the card selection contract. The view holds the selection state and flags such as
 * operation ownership, donation type and amount. The presenter filters cards for ordinary,
 * donation or wearable use, and the router opens card addition.
 */
package pt.sibs.android.mbway.presentation.transfer.cards

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel

interface CardsContract {
    interface View {
        var selectedCard: CardViewModel?
        var presenter: Presenter
        /**
         * Nullable, so the view may have no listener for a picked card.
         */
        var cardSelectedCallback: ((Card) -> Unit)?
        var originCard: CardViewModel?

        var opTypeCode: EnumOperationTypeCode?
        var donationType: CharityOrganizationViewModel.Type?
        var amount: Int

        var operationOwner: Boolean
        var showSelectedCard: Boolean
        var showIbanAsIdentifier: Boolean
    }

    interface Presenter {
        var view: View
        var router: Router
        var selectedCard: CardViewModel?

        fun addCard()
        /**
         * Default arguments declared on an interface method apply to every implementation, and
         * overrides cannot redeclare them.
         */
        fun getCards(isOperationOwner: Boolean, orderCards: Boolean=false): List<Card>
        fun getCardsForDonation(
            donationType: CharityOrganizationViewModel.Type?,
            amount: Int,
            orderCards: Boolean = false
        ): List<Card>
        fun getCardsForWearables(): List<Card>
    }

    interface Router {
        fun goToAddCard()
    }
}

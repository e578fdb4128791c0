/*
 * Builds the lists of cards a card-picking screen can offer. It pulls candidate cards from
 * CardsWrapperUtil and, for getCards, narrows them with predicates that read the view's operation
 * type, amount, origin card and showSelectedCard flag. The donation and wearable lists use their
 * own CardsWrapperUtil queries instead. Because view and router are lateinit, both must be
 * assigned (createScene does this) before any filtering method or addCard runs.
 */
package pt.sibs.android.mbway.presentation.transfer.cards

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class CardsPresenter : BasePresenter(), CardsContract.Presenter {
    override lateinit var view: CardsContract.View
    override lateinit var router: CardsContract.Router
    override var selectedCard: CardViewModel? = null


    override fun getCards(
        isOperationOwner: Boolean,
        orderCards: Boolean,
    ): List<Card> {
        // A card is kept only when all four predicates pass. For example, a card whose idc matches
        // the origin card is dropped even if its inhibition parameters allow the operation.
        return CardsWrapperUtil.getActiveCards(orderCards).filter { card ->
            selectedCardFilter(card) && transferLimitFilter(isOperationOwner, card) && originCardFilter(card)  && permissionToPerformThisAction(isOperationOwner, card)
        }
    }

    override fun getCardsForDonation(
        donationType: CharityOrganizationViewModel.Type?,
        amount: Int,
        orderCards: Boolean
    ): List<Card> {
        // A nonzero amount skips the donation-type branch and selectedCardFilter entirely. With a
        // zero amount, ATM_ENTITY and P2P choose the source list, and a null or any other type
        // gives an empty list.
        return if (amount != 0) {
            CardsWrapperUtil.getCardsAllowedForSend(amount, orderCards)
        } else {
            when (donationType) {
                CharityOrganizationViewModel.Type.ATM_ENTITY -> {
                    CardsWrapperUtil.getActiveCardsThatAllowDonations(orderCards).filter { card ->
                        selectedCardFilter(card)
                    }
                }

                CharityOrganizationViewModel.Type.P2P -> {
                    CardsWrapperUtil.getCardsAllowedForSend(orderCards).filter { card ->
                        selectedCardFilter(card)
                    }
                }
                else -> {
                    emptyList()
                }
            }
        }
    }

    override fun getCardsForWearables(): List<Card> {
        return CardsWrapperUtil.getActiveCardsThatAllowWearables()
    }

    private fun permissionToPerformThisAction(isOperationOwner: Boolean, card: Card): Boolean {

        // Maps each operation type to the inhibition flag that must be true. A null
        // cardInhibitionParameters fails every listed type, while types not listed accept every
        // card.
        return when (view.opTypeCode) {
            EnumOperationTypeCode.DONATE -> {
                card.cardInhibitionParameters?.isAllowedToMakeDonations == true
            }
            EnumOperationTypeCode.MBNET -> {
                card.cardInhibitionParameters?.isAllowedToCreateVirtualCards == true
            }

            EnumOperationTypeCode.REQUEST_BILL_SPLIT,
            EnumOperationTypeCode.REQUEST_MONEY -> {
                if (isOperationOwner) // Owner is requesting operation for payment, hence wants to RECEIVE money
                    card.cardInhibitionParameters?.isAllowedToReceiveTransfers == true
                else
                    card.cardInhibitionParameters?.isAllowedToMakeTransfers == true
            }

            EnumOperationTypeCode.P2P_TRANSFER -> {
                if (isOperationOwner) // Owner is carrying out this op by sending a payment,hence return Send related value
                    card.cardInhibitionParameters?.isAllowedToMakeTransfers == true
                else
                    card.cardInhibitionParameters?.isAllowedToReceiveTransfers == true

            }
            // also sends / receives
            EnumOperationTypeCode.TRANSFER_IN_SERVICE -> {
                // For this type the direction depends on whether an origin card is already set,
                // not on isOperationOwner.
                if (view.originCard != null) // Operation owner picking TO card
                    card.cardInhibitionParameters?.isAllowedToReceiveTransfers == true
                else // Operation owner picking FROM card
                    card.cardInhibitionParameters?.isAllowedToMakeTransfers == true
            }
            EnumOperationTypeCode.REQUEST_MBWAY_ASSOCIATOR_AUTHENTICATION -> {
                card.cardInhibitionParameters?.isAllowedToLoyaltyProgrammeAdherence == true
            }

            EnumOperationTypeCode.ONE_CLICK -> {
                card.cardInhibitionParameters?.isAllowedToUseOneClick == true
            }

            EnumOperationTypeCode.PURCHASE,
            EnumOperationTypeCode.AUTHORIZATION,
            EnumOperationTypeCode.ACV_AUTHORIZATION -> {

                card.cardInhibitionParameters?.isAllowedToHaveMBWAY == true
            }
            else -> true
        }

    }

    private fun originCardFilter(card: Card): Boolean {
        // With no origin card every card passes; otherwise only the card with the same idc as
        // view.originCard is rejected.
        return view.originCard?.run {
            card.idc != view.originCard?.idc
        } ?: true
    }

    private fun selectedCardFilter(card: Card): Boolean {
        // When the view asks to show the selected card, nothing is filtered here; otherwise the
        // card matching selectedCard by idc is hidden.
        return if (view.showSelectedCard) {
            true
        } else {
            selectedCard?.idc != card.idc
        }
    }

    /**
     * A missing maxP2PLimit counts as Int.MAX_VALUE, so cards without inhibition parameters always
     * pass the limit check.
     */
    private fun transferLimitFilter(isOperationOwner: Boolean, card: Card): Boolean {
        return when (view.opTypeCode) {
            EnumOperationTypeCode.REQUEST_BILL_SPLIT,
            EnumOperationTypeCode.REQUEST_MONEY -> {
                // In the following operations we want to filter out
                // cards whose P2P limit is less than the amount
                (card.cardInhibitionParameters?.maxP2PLimit ?: Int.MAX_VALUE) >= view.amount
            }
            // Here a card is dropped only when the owner is sending, the amount exceeds the limit
            // and isVerified is not true. For example, an owner sending 80 with an unverified card
            // limited to 50 excludes the card, while the same card marked verified is kept.
            EnumOperationTypeCode.P2P_TRANSFER,
            EnumOperationTypeCode.TRANSFER_IN_SERVICE -> {
                // Check if limit is OK
                val amountIsWithinP2PLimitOrNotOwner =
                    (card.cardInhibitionParameters?.maxP2PLimit
                        ?: Int.MAX_VALUE) >= view.amount || isOperationOwner.not()

                // If marked as unverified, we only want to exclude it if the amount is greater than the P2P limit
                amountIsWithinP2PLimitOrNotOwner || card.isVerified == true
            }
            else -> {
                // Other operation types apply no amount limit.
                true
            }
        }
    }

    /**
     * Delegates to the router, which also finishes the current activity.
     */
    override fun addCard() {
        router.goToAddCard()
    }
}

/*
 * Defines the contract between the card pager's view, the presenter that drives it and the router
 * that leaves it for other screens. The view receives the card list and the outcome of an empty
 * list. The presenter takes user actions, sync requests and consent or contactless settings. The
 * router turns these into navigation. The presenter's collaborators are mutable properties, so
 * they can be assigned after the presenter is built.
 */
package pt.sibs.android.mbway.presentation.mainscreen.cardpager

import android.content.Context
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractor
import pt.sibs.android.mbway.core.interactors.mainscreen.CardPagerInteractor
import pt.sibs.android.mbway.core.interactors.menumore.paymentoptions.PaymentOptionsInteractor
import pt.sibs.android.mbway.core.interactors.serviceparameters.ServiceParametersInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumShoppingPreferencesField
import pt.sibs.android.mbway.mobileui.components.cardbuttonsmosaic.DashboardCards
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface CardPagerContract {

    interface View : BaseViewContract {
        var presenter: Presenter

        /**
         * The scroll target and popup flag have defaults, so a plain redraw passes only the cards.
         */
        fun updatedCards(
            cards: List<Card>,
            scrollToIDC: String? = null,
            showRenewedCardPopup: Boolean = false
        )
        fun handleEmptyCardList(isSuccess: Boolean)
    }

    interface Presenter {
        var view: View
        var router: Router
        var cardDataInteractor: CardDataInteractor
        var interactor: CardPagerInteractor
        var paymentOptionsInteractor: PaymentOptionsInteractor
        var serviceParametersInteractor: ServiceParametersInteractor

        fun requestParametersAndSyncCards(context: Context)
        /**
         * All three arguments have defaults, so requestSyncCards() with none is an ordinary sync;
         * Kotlin forbids overriding functions from redeclaring defaults, so these values apply
         * through every implementation.
         */
        fun requestSyncCards(
            scrollToIDC: String? = null,
            deactivatedByNoCards: Boolean = false,
            forceFullSync: Boolean = false
        )

        fun getCardsForHomePagerAsync()

        fun onCardsReDrawNeeded(scrollToIDC: String?)

        fun goToCardDetail(idc: String)
        fun goToEditProfile()
        fun goToMosaicPosition(position: DashboardCards.CardGridItem, idc: String?)
        fun goToMainWithSync()
        fun goToVerifiedSettings()
        fun openCardManagement()

        fun confirmFirstCard(idc: String)
        fun confirmCard(idc: String)
        fun addFirstCard()
        fun addCard()

        fun shouldAskAddData(): Boolean

        fun addDaysToDateFromToday(days: Int): Long

        fun remindAddData()

        fun configContactless(
            mbContactlessEnabled: Boolean,
            mbContactlessLockedScreenPayments: Boolean,
            mbContactlessAlwaysRequirePin: Boolean
        )

        fun manageTrafficConsent()

        fun consentAllDataTraffic(context: Context)

        fun reenterApp()

        fun goToSplashWithAction(action: String)
    }

    interface Router {

        fun goToMBChallengeLogin()
        fun openCardManagement()

        fun goToAddCard()

        fun goToAddFirstCard()

        fun goToVerifiedSettings()

        fun goToCardDetail(idc: String)

        fun goToConfirmFirstCard(idc: String)

        fun goToConfirmCard(idc: String)

        /**
         * From here on the action routes take a nullable card identifier, so they can open with no
         * card chosen; the card routes above need one.
         */
        fun goToPayments(idc: String?)

        fun goToWithdrawalAndATM(idc: String?)

        fun goToOneClick(idc: String?)

        fun goToSendMoney(idc: String?)

        fun goToReceiveMoney(idc: String?)

        fun goToRequestMoney(idc: String?)

        fun goToDonation(idc: String?)

        fun goToBillsplit(idc: String?)

        fun goToWearables(idc: String?)

        fun goToEditProfile(field: EnumShoppingPreferencesField)

        fun goToMBNetCreateCard(idc: String?)

        /**
         * The presenter's goToSplashWithAction forwards here with the same action string.
         */
        fun goToSplashWithAction(action: String)

        fun goToMBChallengeEnrolment()

        fun goToManageTrafficConsent()
    }
}

/*
 * Asks for a PIN, fetches loyalty programme account details, stores them and shows them on the
 * view. Later navigation reads that stored list through mapLoyaltyProgrammeData. goToNifs and
 * goToCards therefore navigate only after a successful fetch, and do nothing while the list is
 * null.
 */
package pt.sibs.android.mbway.presentation.ivaucherbalance

import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.LoyaltyProgrammeAccountData
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.loyaltyprogramme.LoyaltyProgrammeInteractorContract
import pt.sibs.android.mbway.core.presentermodels.getloyaltyprogrammeaccountdetails.GetLoyaltyProgrammeAccountDetailsRequestPresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumLoyaltyProgrammeCardStatus
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class IVAucherBalancePresenter(
    override var view: IVAucherBalanceContract.View,
    override var interactor: LoyaltyProgrammeInteractorContract,
    override var router: IVAucherBalanceContract.Router
) : BasePresenter(), IVAucherBalanceContract.Presenter {

    override var loyaltyProgrammeData: List<LoyaltyProgrammeAccountData>? = null

    override fun getLoyaltyProgrammeAccountDetails() {
        val activeCards = CardsWrapperUtil.getActiveCardsThatAllowLoyaltyProgram()
        view.requestPin { pin, isDraftFile, _ ->
            // An empty PIN means the user cancelled the PIN prompt
            if (pin.isEmpty()) {
                view.pinCanceled()
                return@requestPin
            }
            view.startLoading()
            // The request sends the callback's second value as touchId, and the idc of each active
            // card gathered before the prompt.
            interactor.getLoyaltyProgrammeAccountDetails(
                GetLoyaltyProgrammeAccountDetailsRequestPresenterModel(
                    pin = pin,
                    touchId = isDraftFile,
                    idcList = activeCards.map { it.idc!! }
                )
            ) {
                view.stopLoading()
                // BasePresenter's shared status handling runs first. When it reports the response
                // as handled, the code below is skipped.
                if (processGenericStatusCode(it, view = view)) return@getLoyaltyProgrammeAccountDetails
                when (it.statusCode) {
                    StatusCode.SUCCESS -> {
                        // A null list in the response leaves earlier stored data in place, yet the
                        // view still receives null.
                        it.loyaltyProgrammeData?.let { data ->
                            loyaltyProgrammeData = data
                        }
                        view.setFields(it.loyaltyProgrammeData)
                    }

                    else -> {
                        // On any other status the screen is closed and a generic error is shown
                        // for the response.
                        baseRouter.goBack()
                        baseRouter.goToGenericError(it)
                    }
                }
            }
        }
    }

    override fun goToNifs() {
        // Only accounts with an active card are passed on. The analytics event is logged even when
        // nothing was loaded.
        mapLoyaltyProgrammeData()?.let {
            router.goToNifs(ArrayList(it))
        }
        MBWayAnalyticsControl.logEvent(
            MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.IVAUCHER_FLOW,
            MBWayAnalyticsAction.OPEN_NIF
        )
    }

    override fun goToCards(nif: String) {
        mapLoyaltyProgrammeData()?.let {
            // Opens the first account whose nif matches; with no match nothing happens.
            val clickedCard = it.find { ele -> ele.nif == nif }
            clickedCard?.let {
                router.goToCardsDetails(clickedCard)
            }
        }

    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.IVAucher)
    }

    override fun mapLoyaltyProgrammeData(): List<LoyaltyProgrammeAccountData>? {
        return loyaltyProgrammeData?.filter {
            // An account is kept if any card in cardList has ACTIVE adherence, and a null cardList
            // counts as none. For example, accounts with cards [ACTIVE, not active] and with
            // cardList null yield only the first account.
            it.cardList?.any { subitem -> subitem.adherenceStatus == EnumLoyaltyProgrammeCardStatus.ACTIVE } ?: false
        }
    }

    override fun goToKnowMore() {
        router.goToKnowMore()
    }

    override fun goToTerms() {
        router.goToTerms()
    }
}

/*
 * Turns the user's active cards into list view models and looks up each card's MBNET limit
 * asynchronously. It also refreshes service parameters behind a loading indicator and hands
 * navigation to the router. All four lateinit collaborators must be assigned before any method
 * runs, or the access throws; ChangeLimitsListScene assigns them.
 */
package pt.sibs.android.mbway.presentation.moremenu.changepurchaselimits.cardlist

import android.content.Context

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.interactors.serviceparameters.ServiceParametersInteractor
import pt.sibs.android.mbway.core.presentermodels.appsetup.ServiceParametersRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.changelimits.cardlist.SearchLimitRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.changelimits.cardlist.SearchLimitResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.viewmodels.CardLimitsViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class ChangeLimitsListPresenter : BasePresenter(), ChangeLimitsListContract.Presenter {
    override lateinit var interactor: CardInteractor
    override lateinit var serviceParamsInteractor: ServiceParametersInteractor
    override lateinit var view: ChangeLimitsListContract.View
    override lateinit var router: ChangeLimitsListContract.Router

    override fun requestSavedCards() {
        // The true argument goes to the interactor unchanged. The list is rebuilt in full on each
        // call and handed to the view in one update.
        val cards: List<Card> = interactor.getActiveCards(true)
        val cardModels = ArrayList<CardLimitsViewModel>()
        for (card in cards) {
            cardModels.add(card.toCardLimitsViewMode())
        }
        view.updatedCards(cardModels)
    }

    override fun searchMBNETAmounts(cardIDC: String?) {
        // The result arrives later through handleSavedSearchLimitResponse, passed as a function
        // reference.
        interactor.searchMBNETAmounts(SearchLimitRequestPresenterModel(cardIDC), ::handleSavedSearchLimitResponse)

    }

    fun handleSavedSearchLimitResponse(response: SearchLimitResponsePresenterModel) {
        // On SUCCESS, both cardID and limit are asserted non-null. Any other status reports only
        // the card id, which may be null.
        if (response.statusCode == StatusCode.SUCCESS) {
            view.updateMBNETLimit(response.cardID!!, response.limit!!)
        } else {
            view.errorMBNETLimit(response.cardID)
        }
    }

    override fun goToChangeCardLimit() {
        val defaultLimit = SDKUtils.getServiceParameter(
            "dlm",
            "0"
        ).toIntOrNull() ?: 0
        router.goToChangeCardLimit(limit = defaultLimit)
    }

    override fun goToChangeVirtualCardLimit(cardID: String?, maskedPan: String?, name: String?, limit: Int?) {
    	router.goToChangeVirtualCardLimit(cardID, maskedPan, name, limit)
    }

    override fun requestServiceParameters(context: Context) {
        view.startLoading()
        serviceParamsInteractor.requestServiceParameters(ServiceParametersRequestPresenterModel(
            null,
            null,
            null
        ), context) {
            // Loading stops inside the callback, before the view re-reads its limits.
            view.stopLoading()

            view.updateAppLimits()
        }
    }

    override fun goBack() {
        router.goBack()
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.CHANGE_LIMIT)
    }
}

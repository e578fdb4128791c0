/*
 * Declares the three roles of the card limits list screen and how they talk. The view forwards
 * user actions to its presenter. The presenter queries the card and service parameter interactors,
 * then reports back through the view's update and error callbacks. The router opens the limit
 * editing screen or leaves it.
 */
package pt.sibs.android.mbway.presentation.moremenu.changepurchaselimits.cardlist

import android.content.Context

import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.interactors.serviceparameters.ServiceParametersInteractor
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.CardLimitsViewModel

interface ChangeLimitsListContract {
    interface View: BaseViewContract {
        var presenter: Presenter

        fun updatedCards(cards: ArrayList<CardLimitsViewModel>)
        fun updateMBNETLimit(cardID: String, newLimit: Int)
        /**
         * Receives the card id exactly as it came back from the failed lookup, so it may be null.
         */
        fun errorMBNETLimit(cardID: String?)
        fun updateAppLimits()
    }

    interface Presenter {
        var interactor: CardInteractor
        var serviceParamsInteractor: ServiceParametersInteractor
        var view: View
        var router: Router

        fun requestSavedCards()
        fun searchMBNETAmounts(cardIDC: String?)
        fun goToChangeCardLimit()
        fun goToChangeVirtualCardLimit(cardID: String?, maskedPan: String?, name: String?, limit: Int?)
        fun goToFaq()
        fun requestServiceParameters(context: Context)
        fun goBack()
    }

    interface Router {
        fun goToChangeCardLimit(cardIDC: String? = null, maskedPan: String? = null, name: String? = null, limit: Int?)
        fun goToChangeVirtualCardLimit(cardID: String?, maskedPan: String?, name: String?, limit: Int?)
        fun goBack()
    }
}

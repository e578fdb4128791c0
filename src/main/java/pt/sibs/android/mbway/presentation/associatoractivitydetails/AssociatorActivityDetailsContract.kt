/*
 * Defines the three roles of a screen that shows one pending association request and lets the user
 * confirm it with a chosen card or reject it. The view renders the details and holds the
 * presenter. The presenter keeps the screen state and the interactors that call the backend. The
 * router performs every screen change.
 */
package pt.sibs.android.mbway.presentation.associatoractivitydetails

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.interactors.associator.AssociatorInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface AssociatorActivityDetailsContract {
    interface View : BaseViewContract {
        var presenter: Presenter
        fun updateViews(activityDetails: ActivityDetailsMBWAY)
    }

    interface Presenter {
        var selectedCard: CardViewModel?
        var view: View
        var router: Router
        /**
         * Stays null until loadActivityDetails gets a successful response.
         */
        var activityDetails: ActivityDetailsMBWAY?
        var operationPlayerCode: String
        var comingFrom: EnumFeatures
        var associatorInteractor: AssociatorInteractorContract
        var activitiesDetailInteractor: ActivityDetailsInteractorContract

        fun loadActivityDetails()
        fun selectCard()
        fun setDefaultCard()
        fun termsAndConditions()
        fun goBack()
        fun goToFaq()
        fun confirmAssociation()
        fun rejectAssociation()
    }

    interface Router {
        fun goToSuccess(response: BaseSDKResponse, activityDetails: ActivityDetailsMBWAY?)
        /**
         * statusUpdated says whether the request's status changed while the screen was open, and
         * comingFrom picks how the screen is left.
         */
        fun goBack(statusUpdated: Boolean, comingFrom: EnumFeatures)
        fun selectCard(selectedCardIdc: String, activityDetails: ActivityDetailsMBWAY, messageTitle: String)
    }
}

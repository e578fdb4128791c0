/*
 * Defines the three roles of the customer authentication screen. The view forwards user actions to
 * the presenter. The presenter loads the operation's details, pushes them back through
 * onReceiveActivityDetails, and confirms or rejects through its interactors. The router handles
 * leaving the screen.
 */
package pt.sibs.android.mbway.presentation.samcustomerauthentication

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.Payload
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.core.interactors.samauthenticator.SamAuthenticatorInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface SamCustomerAuthenticationContract {
    interface View: BaseViewContract {
        var presenter: Presenter
        fun onReceiveActivityDetails(activityDetails: ActivityDetailsMBWAY)
    }

    interface Presenter {
        var view: View
        var router: Router
        var samAuthenticationInteractor: SamAuthenticatorInteractor
        var activitiesDetailInteractor: ActivityDetailsInteractor
        var operationPlayerCode: String
        var comingFrom: EnumFeatures
        var activityDetails: ActivityDetailsMBWAY?

        fun loadActivityDetails(operationPlayerCode: String)
        fun confirmAuthentication()
        fun rejectAuthentication()
        fun getOperationDetails(): Payload?
    }

    interface Router {
        fun goToSuccess(response: BaseSDKResponse)
        /**
         * statusUpdated reports whether the operation's status changed, and comingFrom chooses
         * which way the screen is left.
         */
        fun goBack(statusUpdated: Boolean, comingFrom: EnumFeatures)
    }
}

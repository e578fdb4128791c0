package pt.sibs.android.mbway.presentation.scauthentication

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.TimeCounterModel
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.core.interactors.scauthentication.ScAuthenticationInteractorContract
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Contract tying together the view, presenter and router of the SCA authentication scene.
 */
interface ScAuthenticationContract {
    interface View : BaseViewContract {
        var presenter: Presenter

        /**
         * Fills views with relevant data.
         */
        fun updateViews(activityDetails: ActivityDetailsMBWAY)
    }

    interface Presenter {
        var view: View
        var router: Router
        var scAuthenticationInteractor: ScAuthenticationInteractorContract
        /**
         * Identifies the operation whose details are fetched and which is then confirmed or
         * rejected.
         */
        var operationPlayerCode: String
        /**
         * Passed on to the finish and expiration screens; may stay null.
         */
        var merchantURL: String?
        var activityDetails: ActivityDetailsMBWAY?
        var comingFrom: EnumFeatures
        var activitiesDetailInteractor: ActivityDetailsInteractor

        /*
         * When set, these activity details are used instead of calling the interactor.
         */
        var initialActivityDetailsPresenterModel: ActivityDetailsResponsePresenterModel?

        /**
         * Gets the details of a given SCA operation and updates the view accordingly.
         */
        fun getActivityDetails()

        /**
         * Request pin and perform confirmation of SCA operation.
         */
        fun confirmSCA()

        /**
         * Perform rejection of SCA operation.
         */
        fun rejectSCA()

        /**
         * Go back and show the expiration when the timer finishes.
         */
        fun onTimeFinished()

        /**
         * Calculates the timer's data structure for this scene.
         * If the time that remains for the end of the request is less than or equal to zero, or the operation status isn't SCA_PENDING, disable the counter.
         * With this, we inform the counter view that it should be disabled
         * @return a timer data structure, or null when the counter should be disabled.
         */
        fun getTimerData(): TimeCounterModel?
    }

    /**
     * Navigation out of the scene. Finish and expiration open a new screen; goBack closes this
     * one.
     */
    interface Router {
        /**
         * Passes relevant data and goes to payment finished scene showing the operation result.
         *
         * @param response The response object from the operation
         * @param merchantURL A URL to redirect merchant, if necessary
         * @param amount The transaction amount
         * @param operationTypeCode The operation type
         */
        fun goToFinish(response: BaseSDKResponse, merchantURL: String?, amount: Long, operationTypeCode: EnumOperationTypeCode?)

        /**
         * Go back to the previous screen, or to MainActivity when not coming from the activities list.
         */
        fun goBack(statusUpdated: Boolean, comingFrom: EnumFeatures)

        /**
         * Shows expiration case on payment finished scene.
         *
         * @param title The title to be shown on the response
         * @param merchantURL A URL to redirect merchant, if necessary
         * @param amount The transaction amount
         * @param operationTypeCode The operation type
         */
        fun goToExpiration(title: Int, merchantURL: String?, amount: Long, operationTypeCode: EnumOperationTypeCode?)
    }
}

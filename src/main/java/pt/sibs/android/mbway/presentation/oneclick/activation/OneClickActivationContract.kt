/*
 * Declares the view, presenter and router contracts for the screen where a one-click contract is
 * confirmed or rejected. The view renders the card, the expiration date and the activity details,
 * and passes taps to the presenter. The presenter holds the interactors and the screen state, and
 * turns taps into router calls. Router methods receive as arguments every value they pass on.
 * Three of them open screens for result, and those answers come back through
 * Presenter.onResultReturned.
 */
package pt.sibs.android.mbway.presentation.oneclick.activation

import android.content.Intent
import java.util.Date
import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.TimeCounterModel
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.interactors.oneclick.OneClickInteractorContract
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractType
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**************************************** VIPER ****************************************
 * VIEW
 ***************************************************************************************/
interface OneClickActivationContract {
    interface View: BaseViewContract {
        /**
         * Assigned in createScene to an OneClickActivationPresenter, which then receives this view
         * through its own view property.
         */
        var presenter: Presenter?
        fun setCardData()
        fun setNewExpirationDate()
        fun setupViewsFromActivityDetails()
    }

    /**************************************** VIPER ****************************************
     * PRESENTER
     ***************************************************************************************/
    interface Presenter {
        var view: View?
        var router: Router?
        var oneClickInteractor: OneClickInteractorContract?
        var activityDetailsInteractor: ActivityDetailsInteractorContract?
        var initialActivityDetailsPresenterModel: ActivityDetailsResponsePresenterModel?
        var activityDetails: ActivityDetailsMBWAY?
        var currentExpirationDate: Date?
        var comingFrom: EnumFeatures?
        var operationPlayerCode: String

        fun cardSelectionShouldBeClickable(): Boolean
        fun shouldShowWalletName(): Boolean
        /**
         * The null default carries over to every override, because Kotlin forbids overrides from
         * redeclaring defaults; which card a null idc yields is up to the implementation.
         */
        fun getCardByIdc(idc: String? = null): Card?
        fun loadActivityDetails()
        fun goToMerchantTermsAndConditions()
        fun goToChooseCard()
        fun goToChooseLimitWithoutPin()
        fun goToFaq()
        fun goToChooseExpirationDate()
        fun confirmOneClickContract()
        fun rejectOneClickContract()
        /**
         * Matches Activity.onActivityResult. For screens opened by OneClickActivationRouter,
         * requestCode is CHOOSE_CARD_REQUEST_CODE (1), EDIT_EXPIRATION_DATE_REQUEST_CODE (2) or
         * EDIT_LIMIT_REQUEST_CODE (3).
         */
        fun onResultReturned(requestCode: Int, resultCode: Int, data: Intent?)
        fun onTimeFinished()
        fun getTimerData(): TimeCounterModel?
    }

    /**************************************** VIPER ****************************************
     * ROUTER
     ***************************************************************************************/
    interface Router {
        /**
         * Unlike the merchant fields, selectedCardIdc is non-null, so the caller must resolve the
         * current card before navigating.
         */
        fun goToChooseCard(
            merchantName: String?,
            merchantLogoUrl: String?,
            selectedCardIdc: String,
            oneClickContractType: EnumOneClickContractType?
        )
        /**
         * The calendar receives maxExpirationDate as its upper bound under CARD_EXPIRATION_DATE,
         * and receives currentExpirationDate as the preselected date.
         */
        fun goToChooseExpirationDate(
            merchantName: String?,
            merchantLogoUrl: String?,
            currentExpirationDate: Date?,
            maxExpirationDate: Date?)

        fun goToChooseLimitWithoutPin(
            merchantName: String?,
            merchantLogoUrl: String?,
            currentLimit: Int?,
            minLimit: Int?,
            maxLimit: Int?,
            currencyCode: EnumCurrencyCode?
        )

        fun goToMerchantTermsAndConditions(url: String)
        fun goToActivationFinishedScreen(
            merchantName: String?,
            status: EnumOperationStatus,
            response: BaseSDKResponse)

        /**
         * OneClickActivationRouter maps true to RESULT_OK and false to RESULT_CANCELED for the
         * screen that opened this one.
         */
        fun goBack(isStateChanged: Boolean)
    }
}

/*
 * Drives the screen where a user reviews a pending 1-Click contract from a merchant and then
 * accepts it with a PIN or rejects it. loadActivityDetails refreshes the offline cards and then
 * gets the contract details, either from a preloaded model or from the interactor.
 * handleActivityDetailsResponse stores those details and works out the default card, expiration
 * date and limit before the view renders. The card, date and limit chooser screens report back
 * through onResultReturned, which changes the same fields that confirmOneClickContract later
 * sends. The view, router and interactors are set from outside; while any is null, calls on it are
 * skipped.
 */
package pt.sibs.android.mbway.presentation.oneclick.activation

import android.app.Activity
import android.content.Intent

import java.util.Date

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.entities.TimeCounterModel
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.interactors.oneclick.OneClickInteractorContract
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsResponsePresenterModel
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.ConfirmOneClickContractRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.RejectOneClickContractRequestModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class OneClickActivationPresenter(
) : BasePresenter(), OneClickActivationContract.Presenter {

    // region Class Variables

    override var view: OneClickActivationContract.View? = null
    override var router: OneClickActivationContract.Router? = null
    override var oneClickInteractor: OneClickInteractorContract? = null
    override var activityDetailsInteractor: ActivityDetailsInteractorContract? = null

    override var initialActivityDetailsPresenterModel: ActivityDetailsResponsePresenterModel? = null

    private var selectedCard: Card? = null

    override var activityDetails: ActivityDetailsMBWAY? = null
    override var currentExpirationDate: Date? = null
    /**
     * Computed once when the presenter is built, so the ceiling is fixed to the creation time. For
     * example, if the "occmvtd" parameter gives 12, the ceiling is one year from creation. toInt
     * throws if the parameter is not a whole number.
     */
    private var maximumOneClickContractExpirationDate: Date? = DateUtils.addMonthsToDate(Date(), SDKUtils.getServiceParameter("occmvtd", "12").toInt())
    /**
     * Passed to the date chooser as its upper bound and kept equal to the ceiling by
     * setOneClickExpirationDateForCard.
     */
    private var currentMaximumExpirationDate: Date? = maximumOneClickContractExpirationDate

    /**
     * Becomes true once any confirm or reject response arrives, and is handed to every goBack
     * call.
     */
    private var isStateChanged = false
    /**
     * True after the user picks a date in the chooser, so a date earlier than the ceiling survives
     * a later recalculation instead of being reset to the ceiling.
     */
    private var dateChanged = false

    /**
     * Only used as the lookup key when no preloaded details model was given.
     */
    override var operationPlayerCode: String = ""

    override var comingFrom: EnumFeatures? = null

    // endregion

    // region OneClickActivationContract.Presenter Methods

    override fun loadActivityDetails() {

        view?.startLoading()
        // Loading waits for the offline card refresh because picking the default card reads the
        // active cards from CardsWrapperUtil.
        CardsWrapperUtil.updateOfflineCards {

            // A preloaded model skips the network call but still goes through the same response
            // handling.
            val initialModel = initialActivityDetailsPresenterModel
            if (initialModel != null) {
                handleActivityDetailsResponse(initialModel)
            } else {
                activityDetailsInteractor?.getActivityDetails(
                    ActivityDetailsRequestPresenterModel(
                        operationPlayerCode
                    )
                ) { response ->
                    handleActivityDetailsResponse(response)
                }
            }
        }
    }

    override fun getCardByIdc(idc: String?): Card? {
        // The elvis applies to the whole lookup. A null idc, or an idc with no matching card, both
        // fall back to the current selectedCard.
        return idc?.run { CardsWrapperUtil.getCardByIdc(idc) } ?: selectedCard
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.ONE_CLICK)
    }

    override fun cardSelectionShouldBeClickable(): Boolean {
        // With zero or one eligible card there is nothing to choose, so the selector stays inert.
        return CardsWrapperUtil.getActiveCardsThatAllowOneClick().size > 1
    }

    override fun shouldShowWalletName(): Boolean {
        // Null details give false, because a null status matches none of the three final states.
        return (activityDetails?.operationStatus == EnumOperationStatus.COMPLETED
                || activityDetails?.operationStatus == EnumOperationStatus.REFUSED
                || activityDetails?.operationStatus == EnumOperationStatus.REJECTED)
                && !activityDetails?.serviceProvider?.walletName.isNullOrEmpty()
    }

    override fun goToChooseCard() {
        // An empty idc is sent when no card is selected yet.
        router?.goToChooseCard(
            activityDetails?.merchantName,
            activityDetails?.merchantLogoUrl,
            selectedCard?.idc ?: "",
            activityDetails?.oneClickContractType
        )
    }

    override fun goToChooseExpirationDate() {
        router?.goToChooseExpirationDate(
            activityDetails?.merchantName,
            activityDetails?.merchantLogoUrl,
            currentExpirationDate,
            currentMaximumExpirationDate
        )
    }

    override fun goToChooseLimitWithoutPin() {
        router?.goToChooseLimitWithoutPin(
            activityDetails?.merchantName,
            activityDetails?.merchantLogoUrl,
            activityDetails?.oneClickContractLimit,
            activityDetails?.oneClickContractMinLimitMerchant,
            activityDetails?.oneClickContractMaxLimitMerchant,
            EnumCurrencyCode.getCurrencyCodeEnum(activityDetails?.currencyCode)
        )
    }

    override fun goToMerchantTermsAndConditions() {
        // A null or empty URL does nothing.
        activityDetails?.oneClickTermsAndConditionsUrl?.takeIf { it.isNotEmpty() }?.let {
            router?.goToMerchantTermsAndConditions(it)
        }
    }

    override fun confirmOneClickContract() {
        // The third boolean from the PIN callback is ignored. An empty PIN returns before loading
        // starts, so no request is sent.
        view?.requestPin(false) { pin: String, rememberCard: Boolean, _: Boolean ->
            if (pin.isEmpty()) {
                return@requestPin
            }

            // Nothing is sent when the details or their operationPlayerCode are null.
            activityDetails?.operationPlayerCode?.let {
                view?.startLoading()
                // Missing values fall back to a limit of 0, an expiration of now and the EUR
                // currency.
                oneClickInteractor?.confirmContract(
                    ConfirmOneClickContractRequestModel(
                        pin,
                        rememberCard,
                        it,
                        selectedCard?.idc ?: "",
                        activityDetails?.oneClickContractLimit ?: 0,
                        currentExpirationDate ?: Date(),
                        EnumCurrencyCode.getCurrencyCodeEnum(activityDetails?.currencyCode) ?: EnumCurrencyCode.EUR
                    )
                ) { response ->
                    isStateChanged = true
                    view?.stopLoading()
                    // processGenericStatusCode returns true when it has already dealt with the
                    // response itself. In that case the screen closes, except for INVALID_CODAUT,
                    // which keeps the user on this screen.
                    if (!processGenericStatusCode(response, false, view)) {
                        if (response.statusCode == StatusCode.SUCCESS) {
                            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.MANDATES_FLOW, MBWayAnalyticsAction.SUCCESS_MANDATE_CREATION)
                            router?.goToActivationFinishedScreen(activityDetails?.merchantName, EnumOperationStatus.COMPLETED, response)
                        } else {
                            showErrorAndGoBack(response)
                        }
                    } else if (response.statusCode != StatusCode.INVALID_CODAUT) {
                        router?.goBack(isStateChanged)
                    }
                }
            }
        }
        // Logged as soon as the PIN is requested, whatever the PIN callback later does.
        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.MANDATES_FLOW, MBWayAnalyticsAction.AUTHORIZE_MANDATE_CREATION)
        if (comingFrom == EnumFeatures.ACTIVITIES) {
            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.ACTIVITY, MBWayAnalyticsAction.OPEN_MANDATES_ACTIVITY_ACCEPT)
        }
    }

    override fun rejectOneClickContract() {
        activityDetails?.operationPlayerCode?.let { operationPlayerCode ->
            view?.startLoading()
            val request = RejectOneClickContractRequestModel(operationPlayerCode)
            // No PIN is needed here. Unlike confirm, every response handled generically closes the
            // screen, INVALID_CODAUT included.
            oneClickInteractor?.rejectContract(request) { response ->
                isStateChanged = true
                view?.stopLoading()
                if (!processGenericStatusCode(response, false, view)) {
                    if (response.statusCode == StatusCode.SUCCESS) {
                        router?.goToActivationFinishedScreen(activityDetails?.merchantName, EnumOperationStatus.REJECTED, response)
                    } else {
                        showErrorAndGoBack(response)
                    }
                } else {
                    router?.goBack(isStateChanged)
                }
            }
        }
        // Logged even when no request was sent because the details were missing.
        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.MANDATES_FLOW, MBWayAnalyticsAction.REJECT_MANDATE_CREATION)
        if (comingFrom == EnumFeatures.ACTIVITIES) {
            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.ACTIVITY, MBWayAnalyticsAction.OPEN_MANDATES_ACTIVITY_REJECT)
        }
    }

    override fun onResultReturned(requestCode: Int, resultCode: Int, data: Intent?) {

        // Any other request code, and any result that is not RESULT_OK with the expected extra,
        // leaves the state unchanged.
        when (requestCode) {

            // Card selection result
            1 -> {
                // Only proceed if the user has selected a different card from the currently selected card
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(NavigationBundleKeys.CARD_IDC.bundleKey)) {
                    val newCardIdc = data.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)
                    // Choosing the card that is already selected skips the lookup and the view
                    // refresh.
                    if (newCardIdc != selectedCard?.idc) {
                        selectedCard = getCardByIdc(newCardIdc)
                        view?.setCardData()
                    }
                }
            }

            // Expiration date selection result
            2 -> {
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(NavigationBundleKeys.CARD_EXPIRATION_DATE.bundleKey)) {
                    // Marking the date as user-chosen stops setOneClickExpirationDateForCard from
                    // raising it back to the ceiling.
                    currentExpirationDate = data.getSerializableExtra(NavigationBundleKeys.CARD_EXPIRATION_DATE.bundleKey) as Date?
                    dateChanged = true
                    view?.setNewExpirationDate()
                }
            }

            // Limit without PIN selection result
            3 -> {
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(NavigationBundleKeys.ONE_CLICK_LIMIT_WITHOUT_PIN.bundleKey)) {
                    // The new limit goes straight into the details that confirmOneClickContract
                    // sends. The view is not refreshed here.
                    activityDetails?.oneClickContractLimit = data.getIntExtra(NavigationBundleKeys.ONE_CLICK_LIMIT_WITHOUT_PIN.bundleKey, -1)
                }
            }
        }
    }

    override fun getTimerData(): TimeCounterModel? {
        // endTime is the milliseconds left until expiration, or 0 when there is no expiration.
        // totalTime is expiration minus the activity date, or endTime when there is no date. For
        // example, with a date of 10:00, an expiration of 10:05 and a current time of 10:02,
        // endTime is 180000 and totalTime is 300000.
        val endTime = activityDetails?.expirationDate?.time?.minus(Date().time) ?: 0L
        val totalTime = activityDetails?.date?.run { activityDetails?.expirationDate?.time?.minus(time) ?: 0L } ?: endTime

        // A timer is returned only while time remains and the activity is still pending 1-Click
        // activation. Otherwise the result is null.
        activityDetails?.takeIf { endTime > 0 && it.activityOperationStatus == EnumActivitiesOperationStatus.ONE_CLICK_ACTIVATION_PENDING }?.run {
            return TimeCounterModel(endTime, totalTime)
        }

        return null
    }

    // endregion

    // region Other Methods

    /**
     * This method handles the Activity Details Response, changing the views presented to the user according to the values received by the network call
     * @param activityDetailsPresenterModel: The ActivityDetailsResponsePresenterModel object containing the response data
     */
    private fun handleActivityDetailsResponse(activityDetailsPresenterModel: ActivityDetailsResponsePresenterModel) {

        // Generic status codes are already handled by the base presenter
        if (processGenericStatusCode(activityDetailsPresenterModel, true, view)) {
            // Loading is not stopped on this path. The generic handler decides what the user sees.
            return
        }

        when (activityDetailsPresenterModel.statusCode) {
            StatusCode.SUCCESS -> {

                activityDetails = activityDetailsPresenterModel.activityDetails

                if (activityDetails != null) {

                    // The card default runs first and also sets the expiration date. The limit
                    // default follows, and only then does the view render.
                    setDefaultCardForOneClick()
                    setOneClickContractDefaultLimit()

                    // The expired-contract event is logged only when the screen was opened from
                    // the activities list.
                    if (activityDetails?.operationStatus == EnumOperationStatus.EXPIRED
                        && comingFrom == EnumFeatures.ACTIVITIES
                    ) {
                        MBWayAnalyticsControl.logEvent(
                            MBWayAnalyticsControl.Type.ALL,
                            MBWayAnalyticsEvent.ACTIVITY,
                            MBWayAnalyticsAction.OPEN_MANDATES_ACTIVITY_EXPIRED
                        )
                    }

                    view?.setupViewsFromActivityDetails()
                    view?.stopLoading()
                } else {
                    // If we weren't able to get the activity details, go back to the previous screen
                    showErrorAndGoBack(activityDetailsPresenterModel)
                }
            }

            else -> {
                // If we weren't able to get the activity details, go back to the previous screen
                showErrorAndGoBack(activityDetailsPresenterModel)
            }
        }
    }

    /**
     * This method defines the default card for the 1-Click user before presenting it to the user in view
     */
    private fun setDefaultCardForOneClick() {

        // With no idc in the details, the card flagged as default for MB WAY purchases wins.
        // Failing that, the card with the earliest cardAssocDate is used, or null when no card
        // allows 1-Click. With an idc, that card is looked up, falling back to the previous
        // selection.
        selectedCard = if (activityDetails?.idc.isNullOrBlank()) {
            val oneClickCards = CardsWrapperUtil.getActiveCardsThatAllowOneClick()
            oneClickCards
                .find { it.cardDefaultOperations?.isDefaultForMbWayPurchases == true }
                ?: oneClickCards.asSequence().sortedBy { it.cardAssocDate }.firstOrNull()
        } else {
            getCardByIdc(activityDetails?.idc)
        }

        setOneClickExpirationDateForCard(false)
    }

    /**
     * The current date is set to the ceiling in three cases: it is null, it is later than the
     * ceiling, or it is earlier and was not chosen by the user. For example, with a 12-month
     * ceiling, a user-chosen 6-month date is kept, but an unchosen one is raised to 12 months. A
     * date equal to the ceiling is left as it is.
     */
    private fun setOneClickExpirationDateForCard(shouldUpdateView: Boolean) {

        val currentExp = currentExpirationDate
        if (currentExp != null) {

            maximumOneClickContractExpirationDate?.let { maxExpDate ->

                if (maxExpDate.before(currentExp)) {
                    currentExpirationDate = maxExpDate
                    dateChanged = false
                } else if (maxExpDate.after(currentExp) && !dateChanged) {
                    currentExpirationDate = maxExpDate
                    dateChanged = false
                }
            }
        } else {
            currentExpirationDate = maximumOneClickContractExpirationDate
            dateChanged = false
        }

        // Keeps the chooser's upper bound equal to the ceiling whenever the ceiling exists.
        maximumOneClickContractExpirationDate?.let {
            currentMaximumExpirationDate = it
        }

        // The only caller in this class passes false, so the view is not refreshed from here
        // today.
        if (shouldUpdateView && currentExpirationDate != null) {
            view?.setNewExpirationDate()
        }
    }

    /**
     * This method defines the default limit for 1-Click contracts without PIN, which is the minimum limit specified in the activity details
     */
    private fun setOneClickContractDefaultLimit() {
        // Only pending contracts start at the merchant minimum. Contracts in other states keep the
        // limit from the server.
        if (activityDetails?.operationStatus == EnumOperationStatus.PENDING) {
            activityDetails?.oneClickContractLimit = activityDetails?.oneClickContractMinLimitMerchant
        }
    }

    /**
     * Show generic error when something happens and go back to the previous screen
     * @param baseSDKResponse model received as extra to show specific error information
     */
    private fun showErrorAndGoBack(baseSDKResponse: BaseSDKResponse) {
        // The error screen closes to the main screen, and this screen also goes back, reporting
        // whether a confirm or reject response arrived.
        baseRouter.goToGenericError(baseSDKResponse, EnumCloseAction.GO_TO_MAIN)
        router?.goBack(isStateChanged)
    }

    override fun onTimeFinished() {
        // When the countdown ends, the expired-operation error is shown and the screen closes,
        // passing the same state flag.
        baseRouter.goToGenericError(null, R.string.errorExpiredOperation)
        router?.goBack(isStateChanged)
    }

    // endregion
}

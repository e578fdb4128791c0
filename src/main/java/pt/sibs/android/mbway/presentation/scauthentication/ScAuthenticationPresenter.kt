/*
 * Drives the SCA confirmation screen. It loads the operation's details, either from a supplied
 * model or from the details interactor, and shows them. It then confirms the operation with a PIN
 * or rejects it through the SCA interactor, and routes each transaction result to the finish
 * screen. Loaded details are kept in activityDetails and later supply the amount, the operation
 * type and the countdown; until they load, those fall back to 0 and null. statusUpdated tells the
 * router whether a caller should receive an OK result.
 */
package pt.sibs.android.mbway.presentation.scauthentication

import java.util.Date

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.entities.TimeCounterModel
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.core.interactors.scauthentication.ScAuthenticationInteractorContract
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.scauthentication.ScAuthenticationRequestPresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Represents the presenter layer for the SCA authentication scene, who is responsible for communicating between
 * the view and interactor, receiving the response information from Interactor and refreshing the views if necessary.<br>
 *
 * This class implements all the abstract methods declared in [ScAuthenticationContract.Presenter].<br>
 */
class ScAuthenticationPresenter : ScAuthenticationContract.Presenter, BasePresenter() {
    override lateinit var view: ScAuthenticationContract.View
    override lateinit var router: ScAuthenticationContract.Router
    override lateinit var scAuthenticationInteractor: ScAuthenticationInteractorContract
    override lateinit var operationPlayerCode: String
    override var merchantURL: String? = null
    override var activityDetails: ActivityDetailsMBWAY? = null
    override lateinit var activitiesDetailInteractor: ActivityDetailsInteractor
    override lateinit var comingFrom: EnumFeatures
    /**
     * Starts false and is set to true by processTransactionResponse, and it is never reset;
     * onTimeFinished passes it on, so the activities list learns whether the operation changed.
     */
    private var statusUpdated = false

    /*
     * When set, these activity details are used instead of calling the interactor.
     */
    override var initialActivityDetailsPresenterModel: ActivityDetailsResponsePresenterModel? = null

    override fun getActivityDetails() {
        view.startLoading()
        // Copying the property into a local lets the null check smart-cast it; the interactor path
        // needs operationPlayerCode to be set first.
        val initialActivityDetailsPresenterModel = initialActivityDetailsPresenterModel
        // If the details were already provided, use them.
        if (initialActivityDetailsPresenterModel != null) {
            handleActivityDetailsResponse(initialActivityDetailsPresenterModel)
        } else {
            // Else, ask for them.
            activitiesDetailInteractor.getActivityDetails(ActivityDetailsRequestPresenterModel(operationPlayerCode)) {
                handleActivityDetailsResponse(it)
            }
        }
    }

    private fun handleActivityDetailsResponse(activityDetailsPresenterModel: ActivityDetailsResponsePresenterModel) {
        view.stopLoading()

        // A true result means the shared base handling has already dealt with this status, so
        // nothing else runs.
        if (processGenericStatusCode(activityDetailsPresenterModel, true, view)) {
            return
        }

        when (activityDetailsPresenterModel.statusCode) {
            StatusCode.SUCCESS -> {
                // A successful response without details updates nothing and leaves the screen as
                // it is.
                activityDetailsPresenterModel.activityDetails?.let {
                    activityDetails = it
                    view.updateViews(it)
                }
            }
            StatusCode.SERVICE_OPERATION_EXPIRED -> {
                // An expired operation still counts as updated, so a caller from the activities
                // list gets RESULT_OK before the error screen opens.
                router.goBack(statusUpdated = true, comingFrom = comingFrom)
                baseRouter.goToGenericError(activityDetailsPresenterModel)
            }
            else -> {
                // Other failures leave through the base router's plain goBack, which carries no
                // status result.
                baseRouter.goBack()
                baseRouter.goToGenericError(activityDetailsPresenterModel)
            }
        }
    }

    override fun confirmSCA() {
        view.requestPin { text, securityToken, _ ->
            if (text.isEmpty()) {
                return@requestPin
            }

            view.startLoading()
            val presenterModel = ScAuthenticationRequestPresenterModel(
                pin = text,
                touchID = securityToken,
                operationPlayerCode = operationPlayerCode
            )

            scAuthenticationInteractor.confirmSCA(presenterModel) { processTransactionResponse(it) }
        }
    }

    override fun rejectSCA() {
        view.startLoading()
        // Rejection sends no credentials, only an empty PIN and touchID false together with the
        // operation code.
        val presenterModel = ScAuthenticationRequestPresenterModel(
            pin = "",
            touchID = false,
            operationPlayerCode = operationPlayerCode
        )

        scAuthenticationInteractor.rejectSCA(presenterModel) { processTransactionResponse(it) }
    }

    private fun getMerchantURLOrNull(): String? {
        // The merchant URL is returned only when the "armi" service parameter, read with "0" as
        // the second argument, is anything other than "0".
        return if (SDKUtils.getServiceParameter("armi", "0") != "0") {
            merchantURL
        } else null
    }

    /**
     * The defaults are evaluated at each call from the current activityDetails, so without loaded
     * details the amount is 0 and the operation type is null.
     */
    private fun processTransactionResponse(response: BaseSDKResponse, merchantURL: String? = getMerchantURLOrNull(), amount: Long = activityDetails?.amount?.toLong() ?: 0, operationTypeCode: EnumOperationTypeCode? = activityDetails?.operationTypeCode) {
        // This is set before the generic check, so even a response handled there makes a later
        // onTimeFinished report an updated status.
        statusUpdated = true
        view.stopLoading()

        if (processGenericStatusCode(response, view = view)) {
            return
        }

        // SUCCESS and expiry close this scene first; with any other status the scene stays open
        // beneath the finish screen, which is still started.
        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                router.goBack(statusUpdated = statusUpdated, comingFrom = comingFrom)
            }
            StatusCode.SERVICE_OPERATION_EXPIRED -> {
                router.goBack(statusUpdated = true, comingFrom = comingFrom)
            }
            else -> {}
        }
        router.goToFinish(response, merchantURL, amount, operationTypeCode)
    }

    override fun onTimeFinished() {
        router.goBack(statusUpdated = statusUpdated, comingFrom = comingFrom)
        router.goToExpiration(
            R.string.StorePaymentRedirectTimeExpiredTitle,
            getMerchantURLOrNull(),
            activityDetails?.amount?.toLong() ?: 0L,
            activityDetails?.operationTypeCode
        )
    }

    override fun getTimerData(): TimeCounterModel? {
        // Time frame to check for operation's time length.
        val requestTimeLengthInMillis = activityDetails?.expirationDate?.let { it.time - Date().time } ?: 0L
        // Total window from creation to expiry. For example, created 10:00, expiring 10:05 and now
        // 10:02 gives totalTime 300000 and timeout 180000. Without a creation date it equals the
        // remaining time.
        val requestDurationInMillis = activityDetails?.date?.let { activityDate ->
            activityDetails?.expirationDate?.let { it.time - activityDate.time } ?: 0L
        } ?: requestTimeLengthInMillis
        return when (activityDetails?.activityOperationStatus) {
            EnumActivitiesOperationStatus.SCA_PENDING -> {
                // Only a pending operation with time left gets a counter; an expired or
                // non-pending one returns null.
                if (requestTimeLengthInMillis > 0) {
                    TimeCounterModel(
                        timeout = requestTimeLengthInMillis,
                        totalTime = requestDurationInMillis
                    )
                } else null
            }
            else -> null
        }
    }
}

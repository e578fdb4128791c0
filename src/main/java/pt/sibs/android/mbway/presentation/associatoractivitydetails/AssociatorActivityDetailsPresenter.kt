/*
 * Drives the association details screen. loadActivityDetails fetches the request by
 * operationPlayerCode, picks a card and fills the view, while confirmAssociation and
 * rejectAssociation send the user's decision and route on the result. Each backend call is wrapped
 * in view.startLoading and stopLoading, and every response first goes through
 * processGenericStatusCode, so only statuses it leaves unhandled reach the when branches. view,
 * router, both interactors, operationPlayerCode and comingFrom are lateinit and must be set before
 * any method runs. selectedCard and activityDetails are shared state read by the confirm, reject,
 * card-selection and terms actions.
 */
package pt.sibs.android.mbway.presentation.associatoractivitydetails

import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.interactors.associator.AssociatorInteractorContract
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.confirmassociation.ConfirmAssociationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.rejectassociation.RejectAssociationRequestPresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class AssociatorActivityDetailsPresenter : AssociatorActivityDetailsContract.Presenter, BasePresenter() {
    override lateinit var view: AssociatorActivityDetailsContract.View
    /**
     * Set only after a successful rejection, and goBack passes it on as statusUpdated.
     */
    var isStateChanged = false
    override var selectedCard: CardViewModel? = null
    override var activityDetails: ActivityDetailsMBWAY? = null
    override lateinit var activitiesDetailInteractor: ActivityDetailsInteractorContract
    override lateinit var operationPlayerCode: String
    override lateinit var router: AssociatorActivityDetailsContract.Router
    override lateinit var comingFrom: EnumFeatures
    override lateinit var associatorInteractor: AssociatorInteractorContract

    override fun loadActivityDetails() {
        view.startLoading()
        activitiesDetailInteractor.getActivityDetails(ActivityDetailsRequestPresenterModel(
                operationPlayerCode = operationPlayerCode)) { response ->
            view.stopLoading()
            // Runs before the status check, so a default card is picked, or the generic error is
            // shown when none qualifies, whatever the response was.
            setDefaultCard()
            // A true result means the shared handler dealt with the status. finishAct is set only
            // here, not in the confirm and reject calls.
            if (!processGenericStatusCode(response = response, finishAct = true, view = view)) {
                when (response.statusCode) {
                    StatusCode.SUCCESS -> {
                        response.activityDetails?.let {
                            activityDetails = it

                            // For a completed request, the card stored on it replaces the default.
                            // If that idc has no local card, selectedCard becomes null.
                            if (it.operationStatus == EnumOperationStatus.COMPLETED) {
                                it.idc?.let { idc ->
                                    selectedCard = CardsWrapperUtil.getCardByIdc(idc = idc)?.toCardViewModel(true)
                                }
                            }

                            view.updateViews(activityDetails = it)
                        }
                    }
                    else -> {
                        // Closes this screen first, then shows the generic error for the returned
                        // status.
                        baseRouter.goBack()
                        baseRouter.goToGenericError(baseServerResponse = response)
                    }
                }
            }
        }
    }

    override fun confirmAssociation() {
        // An empty pin ends the flow with no request sent and no loading shown.
        view.requestPin(silent = true) { pin, savePin, _ ->
            if (pin.isEmpty()) {
                return@requestPin
            }

            view.startLoading()

            // The idc comes from selectedCard, which setDefaultCard fills during loading. savePin
            // is sent as touchId.
            val confirmAssociationRequestPresenterModel = ConfirmAssociationRequestPresenterModel(
                    operationPlayerCode = operationPlayerCode,
                    idc = selectedCard?.idc!!,
                    pin = pin,
                    touchId = savePin)

            associatorInteractor.confirmAssociation(request = confirmAssociationRequestPresenterModel) { response ->
                view.stopLoading()
                if (!processGenericStatusCode(response = response, view = view)) {
                    when (response.statusCode) {
                        StatusCode.SUCCESS -> {
                            // The details screen is closed with statusUpdated true before the
                            // success screen opens, and the success is logged to analytics.
                            router.goBack(statusUpdated = true, comingFrom = comingFrom)
                            router.goToSuccess(response = response, activityDetails = activityDetails)
                            MBWayAnalyticsControl.logEvent(
                                    MBWayAnalyticsControl.Type.ALL,
                                    MBWayAnalyticsEvent.ASSOCIATOR,
                                    MBWayAnalyticsAction.SUCCESS)
                        }
                        else -> goToError(response = response)
                    }
                }
            }
        }
    }

    override fun rejectAssociation() {
        view.startLoading()
        val rejectAssociationRequestPresenterModel = RejectAssociationRequestPresenterModel(operationPlayerCode = operationPlayerCode)
        associatorInteractor.rejectAssociation(request = rejectAssociationRequestPresenterModel) { response ->
            view.stopLoading()
            if (!processGenericStatusCode(response = response, view = view)) {
                when (response.statusCode) {
                    StatusCode.SUCCESS -> {
                        // The rejection is applied locally instead of by reloading. The cached
                        // details get rejected statuses and the current time, the view is redrawn
                        // and the screen stays open.
                        activityDetails?.let {
                            isStateChanged = true
                            it.activityOperationStatus = EnumActivitiesOperationStatus.ASSOCIATOR_AUTHENTICATOR_REJECTED
                            it.statusDate = Date()
                            it.operationStatus = EnumOperationStatus.REJECTED
                            view.updateViews(it)
                        }
                    }
                    else -> goToError(response = response)
                }
            }
        }
    }

    /**
     * For the seven listed codes, the screen is closed with statusUpdated true before the error
     * shows. Any other code shows the error over the still-open screen.
     */
    private fun goToError(response: BaseSDKResponse) {
        when (response.statusCode) {
            StatusCode.LIMIT_OF_LOYALTY_PROGRAMME_ASSOCIATED_CARDS_REACHED,
            StatusCode.LOYALTY_PROGRAMME_DOES_NOT_EXIST,
            StatusCode.INVALID_PROMOTER,
            StatusCode.LOYALTY_PROGRAMME_IS_NOT_VALID,
            StatusCode.TOKEN_USER_DATA_ARE_NOT_VALID,
            StatusCode.CARD_IS_ALREADY_ASSOCIATED_WITH_THE_LOYALTY_PROGRAMME,
            StatusCode.SERVICE_OPERATION_EXPIRED -> {
                router.goBack(statusUpdated = true, comingFrom = comingFrom)
                baseRouter.goToGenericError(baseServerResponse = response)
            }
            else -> baseRouter.goToGenericError(baseServerResponse = response)
        }
    }

    override fun goToFaq() {
        baseRouter.goToFaq(feature = EnumFeatures.ASSOCIATOR)
    }

    override fun goBack() {
        router.goBack(statusUpdated = isStateChanged, comingFrom = comingFrom)
    }

    /**
     * Does nothing when no card or no idc is selected. Otherwise it opens the card chooser with
     * the current idc and a localized title, which falls back to an empty string when the view has
     * no context.
     */
    override fun selectCard() {
        selectedCard?.let {
            selectedCard?.idc?.let {
                router.selectCard(selectedCardIdc = it,
                        activityDetails = activityDetails!!,
                        messageTitle = view.appContext?.getString(R.string.associatorAuthenticationTitle).orEmpty())
            }
        }
    }

    /**
     * Keeps any card already chosen. Otherwise it takes the first active card that allows the
     * loyalty programme.
     */
    override fun setDefaultCard() {
        if (selectedCard == null) {
            selectedCard = CardsWrapperUtil.getActiveCardsThatAllowLoyaltyProgram().firstOrNull()?.toCardViewModel()
        }

        // With no qualifying card at all, a GENERIC error is shown whose close action goes to the
        // main screen and syncs.
        if (selectedCard == null) {
            val response = BaseSDKResponse()
            response.statusCode = StatusCode.GENERIC
            baseRouter.goToGenericError(baseServerResponse = response, action = EnumCloseAction.GO_TO_MAIN_AND_SYNC)
        }
    }

    override fun termsAndConditions() {
        // The terms link opens in an external viewer only when it exists and passes
        // URLUtil.isValidUrl. Otherwise nothing happens.
        activityDetails?.loyaltyProgrammeTermsAndConditionsUrl?.let {
            if (URLUtil.isValidUrl(it)) {
                it
            } else {
                null
            }
        }?.apply {
            val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(this))
            baseRouter.activity.startActivity(intent)
        }
    }
}

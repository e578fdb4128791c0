/*
 * Drives card confirmation. It gets a PIN from the view when needed, sends either a disambiguation
 * request or a pending-card confirmation through the matching interactor, and turns the response
 * into stored app state, analytics and navigation. Loading starts before each call; each response
 * handler stops loading first, then lets processGenericStatusCode handle shared codes before its
 * own branches. All four lateinit components must be assigned before any method runs.
 */
package pt.sibs.android.mbway.presentation.authentication.confirmcard

import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.interactors.disambiguation.DisambiguationInteractor
import pt.sibs.android.mbway.core.presentermodels.card.CardConfirmRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.card.CardConfirmResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.disambiguation.DisambiguationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.disambiguation.DisambiguationResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCardAssociationState
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

/**
 * Clean Architecture - Presenter
 */
class ConfirmCardPresenter : BasePresenter(), ConfirmCardContract.Presenter {

    override lateinit var view: ConfirmCardContract.View
    override lateinit var router: ConfirmCardContract.Router
    override lateinit var interactor: DisambiguationInteractor
    override lateinit var cardInteractor: CardInteractor

    override fun requestDisambiguation(pin: String?, caseCode: Int, cardCode: String , comingFrom : EnumFeatures) {
        // A null pin triggers the PIN prompt and the request is built inside its callback. The
        // early return keeps the direct path below from also running.
        pin?:run {
            view.requestPin { myPin, _, _ ->
                if (myPin.isNotEmpty()) {
                    view.startLoading()

                    val disambiguationRequestPresenterModel = DisambiguationRequestPresenterModel().apply {
                        this.caseCode = caseCode
                        this.cardCode = cardCode
                        this.comingFrom = comingFrom
                        this.pin = myPin
                    }

                    interactor.requestDisambiguation(disambiguationRequestPresenterModel) { disambiguationResponsePresenterModel -> afterDisambiguation(disambiguationResponsePresenterModel) }
                }
            }
            return
        }

        // A non-null pin, even an empty one, is sent as given without prompting.
        view.startLoading()

        val disambiguationRequestPresenterModel = DisambiguationRequestPresenterModel().apply {
            this.caseCode = caseCode
            this.cardCode = cardCode
            this.comingFrom = comingFrom
            this.pin = pin
        }

        interactor.requestDisambiguation(disambiguationRequestPresenterModel) { disambiguationResponsePresenterModel -> afterDisambiguation(disambiguationResponsePresenterModel) }
    }

    override fun confirmPendingCard(idc: String, authCode: String) {
        // An empty PIN ends the flow without a request. Otherwise the PIN, the flag returned by
        // the prompt and authCode form the confirmation request.
        view.requestPin(false) { pin, pinFlag, _ ->
            if (pin.isEmpty()) { return@requestPin }

            view.startLoading()
            // idc is captured here so the response handler can find the local card to update.
            cardInteractor.confirmCard(CardConfirmRequestPresenterModel(pin, pinFlag, authCode)) { processCardConfirmResponse(idc, it) }
        }
    }

    private fun processCardConfirmResponse(idc: String, response: CardConfirmResponsePresenterModel) {
        view.stopLoading()
        // A true result means the shared handler already dealt with the response, so no further
        // navigation happens here.
        if (processGenericStatusCode(response, view = view)) { return }

        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                // If no card matches idc, no local card is changed, but the user still goes to the
                // main screen.
                val cardData = CardsWrapperUtil.getCardByIdc(idc)
                cardData?.cardAssocState = EnumCardAssociationState.ACTIVATED.state
                router.goToMainScreen()
            }
            // These codes close the error screen by returning to main with a sync. Any other code
            // uses the default close action.
            StatusCode.INVALID_CARD_ASSOCIATION_STATE,
            StatusCode.WRONG_CODACT_LIMIT_EXCEEDED,
            StatusCode.PENDING_OP_EXPIRED,
            StatusCode.SERVICE_OPERATION_NOT_FOUND,
            StatusCode.PENDING_OPERATION_NOT_FOUND -> baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_MAIN_AND_SYNC)
            else -> baseRouter.goToGenericError(response)
        }
    }

    override fun afterDisambiguation(response: DisambiguationResponsePresenterModel) {
        view.stopLoading()

        if (processGenericStatusCode(response, view = view)) { return }

        // Branches on StatusCode ordinals
        when (response.statusCode.ordinal) {
            18 -> {
                // The app state is stored as an ordinal of EnumLocalAppStates, so that enum's
                // order also matters to whatever reads this key.
                SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.Activated.ordinal)

                //Send Analytics
                when(response.commingFrom){
                    EnumFeatures.ACTIVATION -> {
                        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.FACEBOOK, MBWayAnalyticsEvent.EVENT_NAME_COMPLETED_REGISTRATION)
                        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.MB_WAY_ACTIVATIONS)
                    }
                    else ->{}
                }

                // The splash receives the PIN and origin from the response, not from the original
                // request arguments.
                router.goToSplash(response.pin, response.commingFrom)
            }
            48 -> {
                SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.ActivatedOptionalEmail.ordinal)
                router.goToSplash(response.pin, response.commingFrom)
            }
            59,
            62,
            52,
            46,
            47 -> {
                // These cases mark the app as still needing activation and show an error whose
                // close action returns to the splash.
                SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.NeedingActivation.ordinal)
                baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_SPLASH)
            }
            // Ordinal 1 resets the app through the base router instead of showing the generic
            // error.
            1 -> baseRouter.resetAppRegularError(response)
            else -> baseRouter.goToGenericError(response)
        }
    }

    override fun openBankTerms() {
        router.openBankTerms()
    }

}

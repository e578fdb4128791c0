/*
 * Drives the email confirmation screen. Each public action first asks the view for a PIN, then
 * sends a request through the email interactor and turns the returned status code into a view
 * message or a navigation call. The view, router and both interactors are lateinit and must be
 * assigned, as the scene does, before any method runs. baseRouter, inherited from BasePresenter,
 * handles going back, generic errors and re-entry. comingFrom decides where a successful
 * confirmation leads, and each success also passes subscriber details to the E-Goi interactor.
 */
package pt.sibs.android.mbway.presentation.authentication.emailconfirmation

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.gatewaymodels.egoi.EgoiSubscriberRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.egoi.EgoiSubscriberType
import pt.sibs.android.mbway.core.interactors.authentication.emailauth.EmailInteractor
import pt.sibs.android.mbway.core.interactors.egoi.EgoiInteractor
import pt.sibs.android.mbway.core.presentermodels.confirmemail.ConfirmEmailRequestPresentationModel
import pt.sibs.android.mbway.core.presentermodels.confirmemail.ConfirmEmailResponsePresentationModel
import pt.sibs.android.mbway.core.presentermodels.registeremail.RegisterEmailRequestPresentationModel
import pt.sibs.android.mbway.core.presentermodels.registeremail.RegisterEmailResponsePresentationModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.AliasStates
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class EmailConfirmationPresenter: BasePresenter(), EmailConfirmationContract.Presenter {

    /**
     * View property as per [EmailConfirmationContract.Presenter]
     */
    override lateinit var view: EmailConfirmationContract.View

    /**
     * Router property as per [EmailConfirmationContract.Presenter]
     */
    override lateinit var router: EmailConfirmationContract.Router

    /**
     * ComingFrom property as per [EmailConfirmationContract.Presenter]
     */
    override var comingFrom: EnumFeatures? = null

    /**
     * Email property as per [EmailConfirmationContract.Presenter]
     */
    override var email: String? = null

    /**
     * Email Interactor property as per [EmailConfirmationContract.Presenter]
     */
    override lateinit var emailInteractor: EmailInteractor

    /**
     * E-Goi Interactor property as per [EmailConfirmationContract.Presenter]
     */
    override lateinit var egoiInteractor: EgoiInteractor

    /**
     * Check [EmailConfirmationContract.Presenter.askForAnotherCode]
     */
    override fun askForAnotherCode(newEmail: String, closeOnPinCancel: Boolean) {
        // An empty PIN string is treated as a cancelled prompt. The other two callback arguments
        // are ignored.
        view.requestPin { opt, _, _ ->
            if (opt.isEmpty()) {
                // When closeOnPinCancel is true the screen is also left through baseRouter.goBack.
                // With false, the contract default, the user stays on the screen.
                if (closeOnPinCancel) {
                    baseRouter.goBack()
                }
                return@requestPin
            }
            // Loading starts only after a PIN arrives and is stopped first in the callback, so
            // every outcome branch, errors included, runs with loading already stopped.
            view.startLoading()

            RegisterEmailRequestPresentationModel().apply {
                this.email = newEmail
                this.pin = opt
                // The request model is the apply receiver, so its email and pin are set before it
                // is passed. The response is cast to RegisterEmailResponsePresentationModel and
                // throws if the interactor returns another type.
                emailInteractor.registerEmail(this) { baseSDKResponse ->
                    val response = baseSDKResponse as RegisterEmailResponsePresentationModel

                    view.stopLoading()
                    // A true result means the response was already handled, so none of the status
                    // mapping below runs.
                    if (processGenericStatusCode(response, false, view)) {
                        return@registerEmail
                    }
                    when (response.statusCode) {
                        StatusCode.SUCCESS -> {
                            // Only tell the user about the new code while the email is still pending
                            if (SDKUtils.getServiceParameter("ems", "0") ==
                                AliasStates.PENDING.state.toString()) {
                                view.showCodeRequestedMessage(response.operationPlayerCode ?: "")
                            }
                        }
                        // Here ALIAS_ALREADY_EXISTS marks the app as activated and re-enters it
                        // instead of showing any message.
                        StatusCode.ALIAS_ALREADY_EXISTS -> reenterApp()
                        StatusCode.ACTIVATION_REQUIRED_EMAIL_CONFIRMATION -> {
                            // Unlike SUCCESS, this status shows the message without checking the
                            // service parameter. In both branches a null operationPlayerCode is
                            // passed as an empty string.
                            view.showCodeRequestedMessage(response.operationPlayerCode ?: "")
                        }
                        else -> baseRouter.goToGenericError(response)
                    }
                }
            }
        }
    }

    /**
     * Checks [EmailConfirmationContract.Presenter.confirmEmail]
     */
    override fun confirmEmail(newEmail: String, operationPlayerCode: String, codAct: String) {
        // A cancelled PIN only returns here. This method has no option to close the screen, unlike
        // askForAnotherCode.
        view.requestPin { opt, _, _ ->
            if (opt.isEmpty()) { return@requestPin }

            view.startLoading()

            ConfirmEmailRequestPresentationModel().apply {
                this.email = newEmail
                this.pin = opt
                this.opc = operationPlayerCode
                this.confirmationCode = codAct
                // The qualified this resolves emailInteractor against the presenter rather than
                // against the apply receiver, which is the request model.
                this@EmailConfirmationPresenter.emailInteractor.confirmEmailCode(this) { baseSDKResponse ->
                    val response = baseSDKResponse as ConfirmEmailResponsePresentationModel

                    view.stopLoading()

                    if (processGenericStatusCode(response, false, view)) {
                        return@confirmEmailCode
                    }

                    when (response.statusCode) {
                        // ALIAS_ALREADY_EXISTS counts as success here. Example: comingFrom
                        // DONATIONS fails the activation check and finishes with RESULT_OK. A null
                        // comingFrom matches neither list, so it opens the success screen.
                        StatusCode.SUCCESS, StatusCode.ALIAS_ALREADY_EXISTS -> {
                            // updateEgoi runs before navigation in every success case, and its
                            // callback has no effect on which branch is taken.
                            updateEgoi()
                            if (isUserComingFromActivation()) {
                                reenterApp()
                            } else if (listOf(EnumFeatures.SHOPPING_PREFERENCES, EnumFeatures.DONATIONS)
                                    .contains(comingFrom)) {
                                router.goBackWithResult()
                            } else {
                                router.goToConfirmationSuccess(response, comingFrom)
                            }
                        }
                        // Both pending-operation errors close the error screen with
                        // GO_TO_MAIN_AND_SYNC. Other codes use the one-argument goToGenericError.
                        StatusCode.PENDING_OPERATION_NOT_FOUND ->
                            baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_MAIN_AND_SYNC)

                        StatusCode.PENDING_OP_EXPIRED ->
                            baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_MAIN_AND_SYNC)

                        else -> baseRouter.goToGenericError(response)
                    }
                }
            }
        }
    }

    /**
     * Check [EmailConfirmationContract.Presenter.isUserComingFromActivation]
     */
    override fun isUserComingFromActivation(): Boolean {
        // A null comingFrom returns false, because the list holds only these two enum values.
        return listOf(EnumFeatures.SPLASH_SCREEN, EnumFeatures.EMAIL_REGISTRATION).contains(comingFrom)
    }

    /**
     * Check [EmailConfirmationContract.Presenter.updatePendingEmail]
     */
    override fun updatePendingEmail(newEmail: String) {
        // Only the interactor's pendingEmail is assigned. The presenter's own email field is left
        // unchanged.
        emailInteractor.pendingEmail = newEmail
    }

    /**
     * Private method that initiates the Internal Re-Entry
     */
    private fun reenterApp() {
        // The state is stored as the ordinal of Activated, so reordering EnumLocalAppStates
        // changes the saved number. It is saved before control passes to baseRouter.reenterApp.
        SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.Activated.ordinal)
        baseRouter.reenterApp()
    }

    /**
     * Private method that updates E-Goi subscriber details
     */
    private fun updateEgoi() {
        // The subscriber email is read from service parameter "em", not taken from the newEmail
        // given to confirmEmail.
        val email = SDKUtils.getServiceParameter("em", "")

        val requestData = EgoiSubscriberRequestGatewayModel(
            EgoiSubscriberType.EMAIL,
            email,
            SDKUtils.getServiceParameter("gi", ""))

        // A null callback result saves nothing. Otherwise the result is cast to String and stored
        // as the E-Goi user id for this email, and the request's gamificationId is saved
        // asynchronously under EGOI_GAMIFICATION_TOKEN.
        egoiInteractor.addSubscriber(requestData) {
            if (it != null) {
                SDKUtils.saveEgoiUserId(email, it as String)
                SDKUtils.saveStringAsync(EnumSDKParameters.EGOI_GAMIFICATION_TOKEN, requestData.gamificationId)
            }
        }
    }
}

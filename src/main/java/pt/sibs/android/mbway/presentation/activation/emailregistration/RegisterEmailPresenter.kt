/*
 * Registers an email against the user's PIN and routes on the server's answer, or lets the user
 * skip and marks the app as activated. registerEmail gets a PIN, either passed in or entered
 * through the view, and hands off to registerEmailWithPin. That method shows loading, calls the
 * interactor and, in its callback, stops loading before any status handling. Skipping writes the
 * app state and persists it before navigating.
 */
package pt.sibs.android.mbway.presentation.activation.emailregistration

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.authentication.emailauth.EmailInteractor
import pt.sibs.android.mbway.core.presentermodels.registeremail.RegisterEmailRequestPresentationModel
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class RegisterEmailPresenter: BasePresenter(), RegisterEmailContract.Presenter {

    override lateinit var view: RegisterEmailContract.View
    override lateinit var router: RegisterEmailContract.Router
    override lateinit var emailInteractor: EmailInteractor

    override fun registerEmail(pin: String?, newEmail: String) {
        // With no PIN, registration waits on the view's PIN prompt. An empty entry ends the flow
        // silently, and no request is sent.
        if (pin == null) {
            view.requestPin(
                callback = { pinInput, _, _ ->
                    if (pinInput.isNotEmpty()) {
                        registerEmailWithPin(pinInput, newEmail)
                    }
                }
            )
        } else {
            registerEmailWithPin(pin, newEmail)
        }
    }

    private fun registerEmailWithPin(
        pinInput: String,
        newEmail: String
    ) {
        view.startLoading()
        emailInteractor.registerEmail(
            data = RegisterEmailRequestPresentationModel().apply {
                email = newEmail
                pin = pinInput
            }
        ) {
            view.stopLoading()

            // Process the response and check for possible errors
            if (!processGenericStatusCode(
                    response = it,
                    view = view
                )
            ) {
                // This is reached only when processGenericStatusCode returns false. Success and an
                // already existing alias both re-enter the app. A pending confirmation opens the
                // confirmation screen and expects the response to carry an operationPlayerCode.
                // Any other status goes to the generic error screen.
                when (it.statusCode) {
                    StatusCode.SUCCESS, StatusCode.ALIAS_ALREADY_EXISTS -> {
                        baseRouter.reenterApp()
                    }
                    StatusCode.ACTIVATION_REQUIRED_EMAIL_CONFIRMATION -> {
                        router.goToConfirmationScreen(newEmail, it.operationPlayerCode!!)
                    }
                    else -> {
                        baseRouter.goToGenericError(
                            baseServerResponse = it
                        )
                    }

                }
            }
        }
    }

    override fun skipEmailRegistration() {
        // The enum ordinal is what gets stored, so reordering EnumLocalAppStates would change what
        // saved values mean.
        MBWayAppSDK.saveAppParameterInt(
            EnumSDKParameters.KEY_APP_STATE.key,
            EnumLocalAppStates.Activated.ordinal
        )
        MBWayAppSDK.saveParameters()
        router.goToMainScreen()
    }
}

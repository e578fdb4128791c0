/*
 * Turns a confirm or reject of a SAM authentication into a gateway model and hands it to the
 * gateway. Each answer comes back to the caller as a new presenter model whose status is set
 * through withStatusOf.
 */
package pt.sibs.android.mbway.core.interactors.samauthenticator

import pt.sibs.android.mbway.core.gatewaycontracts.SamAuthenticatorGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.confirmsamauthentication.ConfirmSamAuthenticationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.rejectsamauthentication.RejectSamAuthenticationRequestGatewayModel
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.presentermodels.confirmsamauthentication.ConfirmSamAuthenticationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.confirmsamauthentication.ConfirmSamAuthenticationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.rejectsamauthentication.RejectSamAuthenticationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.rejectsamauthentication.RejectSamAuthenticationResponsePresenterModel

/**
 * Confirms or rejects a SAM strong-customer-authentication request.
 */
class SamAuthenticatorInteractor {

    /**
     * Must be set before either method is called; reading a lateinit property before it is
     * assigned throws.
     */
    lateinit var gateway: SamAuthenticatorGatewayContract

    fun confirmSamAuthentication(request: ConfirmSamAuthenticationRequestPresenterModel, callback: (ConfirmSamAuthenticationResponsePresenterModel) -> Unit) {
        // Confirming sends the operation player code together with the PIN and the touch-id flag.
        val gatewayRequest = ConfirmSamAuthenticationRequestGatewayModel(request.operationPlayerCode, request.pin, request.touchId)
        // A new presenter model is built for every answer, so nothing from an earlier call carries
        // over.
        gateway.confirmSamAuthentication(gatewayRequest) { callback(ConfirmSamAuthenticationResponsePresenterModel().withStatusOf(it)) }
    }

    fun rejectSamAuthentication(request: RejectSamAuthenticationRequestPresenterModel, callback: (RejectSamAuthenticationResponsePresenterModel) -> Unit) {
        // Rejecting needs only the operation player code; no PIN or touch-id flag is sent.
        gateway.rejectSamAuthentication(RejectSamAuthenticationRequestGatewayModel(request.operationPlayerCode)) {
            callback(RejectSamAuthenticationResponsePresenterModel().withStatusOf(it))
        }
    }
}

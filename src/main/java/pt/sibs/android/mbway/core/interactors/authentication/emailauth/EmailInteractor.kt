/*
 * Registers an e-mail address with the PIN, then confirms it with the code received, using the
 * e-mail gateway for both steps. A successful registration stores the address in pendingEmail
 * before the caller's callback runs, so the address can be read there. gateway must be set before
 * either call.
 */
package pt.sibs.android.mbway.core.interactors.authentication.emailauth

import pt.sibs.android.mbway.core.gatewaycontracts.RegisterEmailGatewayContract
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.presentermodels.confirmemail.ConfirmEmailRequestPresentationModel
import pt.sibs.android.mbway.core.presentermodels.confirmemail.ConfirmEmailResponsePresentationModel
import pt.sibs.android.mbway.core.presentermodels.registeremail.RegisterEmailRequestPresentationModel
import pt.sibs.android.mbway.core.presentermodels.registeremail.RegisterEmailResponsePresentationModel
import pt.sibs.android.mbway.repositories.sdk.models.confirmemail.ConfirmEmailRequestRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.registeremail.RegisterEmailRequestRepoModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class EmailInteractor {

    lateinit var gateway: RegisterEmailGatewayContract

    /** The e-mail whose confirmation code was last asked for. */
    var pendingEmail: String? = null

    //region E-mail
    fun registerEmail(data: RegisterEmailRequestPresentationModel, callback: (RegisterEmailResponsePresentationModel) -> Unit) {
        gateway.registerEmail(RegisterEmailRequestRepoModel(data.email, data.pin)) {
            // Only a successful reply replaces pendingEmail, and a failed one leaves any earlier
            // address in place.
            if (it.succeed) pendingEmail = data.email
            // Besides the status, the operation player code of the reply is copied onto the
            // response.
            callback(RegisterEmailResponsePresentationModel().withStatusOf(it).apply { operationPlayerCode = it.operationPlayerCode })
        }
    }

    fun confirmEmailCode(data: ConfirmEmailRequestPresentationModel, callback: (BaseSDKResponse) -> Unit) {
        // The callback is typed as BaseSDKResponse, so callers see only the base status fields of
        // the confirmation response.
        gateway.confirmEmailCode(ConfirmEmailRequestRepoModel(data.confirmationCode, data.opc, data.pin, data.email)) {
            callback(ConfirmEmailResponsePresentationModel().withStatusOf(it))
        }
    }
    //endregion
}

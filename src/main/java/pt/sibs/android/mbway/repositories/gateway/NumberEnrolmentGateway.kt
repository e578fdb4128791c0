/*
 * Creates the service through the backend SDK in one of two ways and wraps each status code in a
 * response model. The first uses an alias, card number and PIN. The second uses an alias, PIN and
 * token. Asking for a new bank activation code reuses the second call.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.NumberEnrolmentGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.enrolment.BankEnrolmentResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.enrolment.NumberEnrolmentResponseGatewayModel
import pt.sibs.android.mbway.repositories.sdk.models.createserviceinapp.BankEnrolmentRequestRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.createserviceinapp.NumberEnrolmentRequestRepoModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class NumberEnrolmentGateway : NumberEnrolmentGatewayContract {

    override fun createServiceInApp(modelRequest: NumberEnrolmentRequestRepoModel, callback: (NumberEnrolmentResponseGatewayModel) -> Unit) {
        // The response carries only the status code.
        MBWayAppSDK.createServiceInApp(modelRequest.alias, modelRequest.cardNumber, modelRequest.pin) { statusCode ->
            callback(NumberEnrolmentResponseGatewayModel().withSDKStatus(statusCode))
        }
    }

    override fun createServiceWithBankApp(modelRequest: BankEnrolmentRequestRepoModel, callback: (BankEnrolmentResponseGatewayModel) -> Unit) {
        MBWayAppSDK.createServiceWithBankApp(modelRequest.alias, modelRequest.pin, modelRequest.token) { statusCode ->
            callback(BankEnrolmentResponseGatewayModel().withSDKStatus(statusCode))
        }
    }

    /** The service already waits for its code, so the server only sends a new one. */
    override fun requestNewActivationCodeForBankApi(request: BankEnrolmentRequestRepoModel, callback: (BankEnrolmentResponseGatewayModel) -> Unit) {
        // Same request and callback as createServiceWithBankApp, so any change there changes this
        // too.
        createServiceWithBankApp(request, callback)
    }
}

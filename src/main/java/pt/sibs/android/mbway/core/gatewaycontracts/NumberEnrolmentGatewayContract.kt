/*
 * Declares the gateway calls for number enrolment in-app or with a bank app, and for requesting a
 * new activation code on the bank path. Requests are repository-layer models, while responses come
 * back as gateway models through callbacks.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.enrolment.BankEnrolmentResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.enrolment.NumberEnrolmentResponseGatewayModel
import pt.sibs.android.mbway.repositories.sdk.models.createserviceinapp.BankEnrolmentRequestRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.createserviceinapp.NumberEnrolmentRequestRepoModel

interface NumberEnrolmentGatewayContract {
    fun createServiceInApp(
        modelRequest: NumberEnrolmentRequestRepoModel,
        callback: ((NumberEnrolmentResponseGatewayModel) -> Unit)
    )

    fun createServiceWithBankApp(
        modelRequest: BankEnrolmentRequestRepoModel,
        callback: ((BankEnrolmentResponseGatewayModel) -> Unit)
    )

    /**
     * Uses the same request and response types as createServiceWithBankApp, so a bank enrolment
     * request built for that call can be passed here unchanged.
     */
    fun requestNewActivationCodeForBankApi(
        request: BankEnrolmentRequestRepoModel,
        callback: ((BankEnrolmentResponseGatewayModel) -> Unit)
    )

}

/*
 * Builds a gateway request from the phone number, the activation code and the PIN. It sends the
 * request to the gateway's enrolment confirmation or its activation confirmation, depending on
 * where the flow came from. It then returns the status together with the PIN, the origin and the
 * disambiguation data of the reply. gateway must be assigned first.
 */
package pt.sibs.android.mbway.core.interactors.authentication.smsauth

import pt.sibs.android.mbway.core.gatewaycontracts.SMSConfirmationGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.smsconfirmation.SMSConfirmationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.smsconfirmation.SMSConfirmationResponseGatewayModel
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.repositories.sdk.models.smsauth.SMSConfirmationRequestPresenterModel
import pt.sibs.android.mbway.repositories.sdk.models.smsauth.SMSConfirmationResponsePresenterModel

class SMSConfirmationInteractor : SMSConfirmInteractorContract {

    lateinit var gateway: SMSConfirmationGatewayContract

    /**
     * The JVM name differs so that this setter does not clash with the setGateway setter that
     * Kotlin generates for the public lateinit property.
     */
    @JvmName("assignGateway")
    fun setGateway(gateway: SMSConfirmationGatewayContract) {
        this.gateway = gateway
    }

    /**
     * An enrolment confirms the service just created; every other origin confirms an activation.
     */
    override fun requestSMSConfirmation(request: SMSConfirmationRequestPresenterModel, callback: (SMSConfirmationResponsePresenterModel) -> Unit) {
        val modelRequest = SMSConfirmationRequestGatewayModel().apply {
            phoneNumber = request.phoneNumber
            codAct = request.codAct
            pin = request.pin
        }
        // One handler serves both branches: the PIN and the origin come from the request, while
        // the disambiguation case id and the random position come from the reply.
        val onResponse = { response: SMSConfirmationResponseGatewayModel ->
            callback(SMSConfirmationResponsePresenterModel().withStatusOf(response).apply {
                pin = request.pin
                commingFrom = request.comingFrom
                disambiguationCaseId = response.disambiguationCaseId
                disambiguationRandomPos = response.disambiguationRandomPos
            })
        }
        if (request.comingFrom == EnumFeatures.ENROLLMENT) gateway.confirmEnrolment(modelRequest, onResponse)
        else gateway.confirmActivation(modelRequest, onResponse)
    }
}

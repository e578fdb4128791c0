/*
 * Declares SMS confirmation for activation and for enrolment. Both calls share one request model
 * and one response model type, so the method chosen, not the model, selects the flow.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.smsconfirmation.SMSConfirmationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.smsconfirmation.SMSConfirmationResponseGatewayModel

interface SMSConfirmationGatewayContract {
    fun confirmActivation(
        modelRequest: SMSConfirmationRequestGatewayModel,
        callback: ((SMSConfirmationResponseGatewayModel) -> Unit)
    )

    fun confirmEnrolment(
        modelRequest: SMSConfirmationRequestGatewayModel,
        callback: ((SMSConfirmationResponseGatewayModel) -> Unit)
    )
}

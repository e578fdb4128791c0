/*
 * Confirms the SMS activation code through MBWayAppSDK and, on success, records the app's local
 * activation state before answering. Activation and enrolment share one path: both go through
 * confirm, which sends the phone number, code and PIN to the SDK. Only a successful status writes
 * to SDKUtils. The caller's callback runs after those writes, so it can already read the new
 * state.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.gatewaycontracts.SMSConfirmationGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.smsconfirmation.SMSConfirmationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.smsconfirmation.SMSConfirmationResponseGatewayModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class SMSConfirmationGateway : SMSConfirmationGatewayContract {

    override fun confirmActivation(modelRequest: SMSConfirmationRequestGatewayModel, callback: (SMSConfirmationResponseGatewayModel) -> Unit) {
        // Same call as enrolment; the two differ only in which contract method the caller uses.
        confirm(modelRequest, callback)
    }

    override fun confirmEnrolment(modelRequest: SMSConfirmationRequestGatewayModel, callback: (SMSConfirmationResponseGatewayModel) -> Unit) {
        confirm(modelRequest, callback)
    }

    /**
     * A confirmed code leaves the app activated on the alias; the e-mail step stays optional when
     * the service has none.
     */
    private fun confirm(modelRequest: SMSConfirmationRequestGatewayModel, callback: (SMSConfirmationResponseGatewayModel) -> Unit) {
        MBWayAppSDK.confirmActivation(modelRequest.phoneNumber, modelRequest.codAct, modelRequest.pin) { statusCode ->
            val response = SMSConfirmationResponseGatewayModel().withSDKStatus(statusCode)
            if (response.succeed) {
                // The phone number is saved as the alias before the state. A failed confirmation
                // writes neither and leaves the earlier stored values.
                SDKUtils.saveString(EnumSDKParameters.KEY_APP_ALIAS_NAME_KEY, modelRequest.phoneNumber)
                // The state is stored as the enum's ordinal, so reordering EnumLocalAppStates
                // changes what already-stored values mean. Example: a status of
                // ACTIVATION_OPCIONAL_EMAIL stores ActivatedOptionalEmail; any other successful
                // status stores Activated.
                SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE,
                    if (response.statusCode == StatusCode.ACTIVATION_OPCIONAL_EMAIL) EnumLocalAppStates.ActivatedOptionalEmail.ordinal
                    else EnumLocalAppStates.Activated.ordinal)
            }
            // Runs whatever the status, so callers check succeed themselves.
            callback(response)
        }
    }
}

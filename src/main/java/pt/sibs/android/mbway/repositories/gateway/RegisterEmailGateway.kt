/*
 * Registers an e-mail address in two steps through MBWayAppSDK. registerEmail sends the address
 * and PIN and returns an operation code. confirmEmailCode sends the address, the confirmation
 * code, the request's opc and the PIN. Both steps build their answers with withSDKStatus inside
 * the SDK's callback.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.RegisterEmailGatewayContract
import pt.sibs.android.mbway.repositories.sdk.models.confirmemail.ConfirmEmailRequestRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.confirmemail.ConfirmEmailResponseRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.registeremail.RegisterEmailRequestRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.registeremail.RegisterEmailResponseRepoModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class RegisterEmailGateway : RegisterEmailGatewayContract {

    override fun registerEmail(modelRequest: RegisterEmailRequestRepoModel, callback: (RegisterEmailResponseRepoModel) -> Unit) {
        // The operation code is copied as the SDK gives it, without an empty-string default.
        MBWayAppSDK.registerEmail(modelRequest.email, modelRequest.pin) { statusCode, operationPlayerCode ->
            callback(RegisterEmailResponseRepoModel().withSDKStatus(statusCode).apply { this.operationPlayerCode = operationPlayerCode })
        }
    }

    override fun confirmEmailCode(modelRequest: ConfirmEmailRequestRepoModel, callback: (ConfirmEmailResponseRepoModel) -> Unit) {
        // The SDK gives only a status here, so the response holds just the status fields.
        MBWayAppSDK.confirmEmail(modelRequest.email, modelRequest.confirmationCode, modelRequest.opc, modelRequest.pin) { statusCode ->
            callback(ConfirmEmailResponseRepoModel().withSDKStatus(statusCode))
        }
    }
}

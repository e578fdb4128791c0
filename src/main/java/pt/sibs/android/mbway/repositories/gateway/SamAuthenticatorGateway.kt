/*
 * Answers SAM authentication requests through MBWayAppSDK and fills such a request's details for
 * display. Confirming sends the operation code and PIN, while rejecting sends only the operation
 * code. Both reply with a status-only response built by withSDKStatus. fillSamPayload is a
 * separate extension on ActivityDetailsMBWAY; it reads the SDK's payload for the same operation
 * code.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.Payload
import pt.sibs.android.mbway.core.entities.PayloadValue
import pt.sibs.android.mbway.core.gatewaycontracts.SamAuthenticatorGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.confirmsamauthentication.ConfirmSamAuthenticationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.confirmsamauthentication.ConfirmSamAuthenticationResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.rejectsamauthentication.RejectSamAuthenticationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.rejectsamauthentication.RejectSamAuthenticationResponseGatewayModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class SamAuthenticatorGateway : SamAuthenticatorGatewayContract {

    override fun confirmSamAuthentication(request: ConfirmSamAuthenticationRequestGatewayModel, callback: (ConfirmSamAuthenticationResponseGatewayModel) -> Unit) {
        MBWayAppSDK.confirmSamAuthentication(request.operationPlayerCode, request.pin) {
            callback(ConfirmSamAuthenticationResponseGatewayModel().withSDKStatus(it))
        }
    }

    override fun rejectSamAuthentication(request: RejectSamAuthenticationRequestGatewayModel, callback: (RejectSamAuthenticationResponseGatewayModel) -> Unit) {
        // Rejection needs no PIN, so only the operation code is sent.
        MBWayAppSDK.rejectSamAuthentication(request.operationPlayerCode) {
            callback(RejectSamAuthenticationResponseGatewayModel().withSDKStatus(it))
        }
    }
}

/** The description and key/value rows of a SAM authentication request, as the server gives them, in order. */
fun ActivityDetailsMBWAY.fillSamPayload(): ActivityDetailsMBWAY = apply {
    // If the SDK has no payload for this code, the details come back unchanged and any earlier
    // payload is kept.
    val (description, rows) = MBWayAppSDK.samPayload(operationPlayerCode) ?: return@apply
    // Each row's position becomes its priority: the first row gets 0 and the second gets 1. This
    // keeps the server's order available to whoever sorts by priority.
    payload = Payload(description).apply { payloadValues = rows.mapIndexed { priority, (key, value) -> PayloadValue(key, value, priority) } }
}

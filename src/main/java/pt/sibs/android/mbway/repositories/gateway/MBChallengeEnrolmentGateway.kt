/*
 * Enrols the holder in MB Challenge through the backend SDK using name, e-mail and alias type, and
 * returns the gamification id and password the SDK gives back.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.MBChallengeEnrolmentGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.enrolment.MBChallengeEnrolmentRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.mbchallenge.enrolment.MBChallengeEnrolmentResponseGatewayModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class MBChallengeEnrolmentGateway : MBChallengeEnrolmentGatewayContract {

    override fun enrolToMBChallenge(
        request: MBChallengeEnrolmentRequestGatewayModel,
        callback: (MBChallengeEnrolmentResponseGatewayModel) -> Unit
    ) {
        MBWayAppSDK.enrolMBChallenge(request.firstName, request.lastName, request.email, request.aliasType) { statusCode, id, password ->
            callback(MBChallengeEnrolmentResponseGatewayModel().withSDKStatus(statusCode).apply {
                // orEmpty turns a null id or password into an empty string whatever the status, so
                // callers check the status rather than null.
                gamificationId = id.orEmpty()
                gamificationPassword = password.orEmpty()
            })
        }
    }
}

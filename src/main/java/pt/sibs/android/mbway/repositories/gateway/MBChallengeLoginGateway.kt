/*
 * Logs in to MB Challenge through the backend SDK with a gamification id and password, and returns
 * the token with its expiry date.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.MBChallengeLoginGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.mbchallenge.login.MBChallengeLoginRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.mbchallenge.login.MBChallengeLoginResponseGatewayModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class MBChallengeLoginGateway : MBChallengeLoginGatewayContract {

    override fun loginMBChallenge(
        request: MBChallengeLoginRequestGatewayModel,
        callback: (MBChallengeLoginResponseGatewayModel) -> Unit
    ) {
        MBWayAppSDK.loginMBChallenge(request.gamificationId, request.gamificationPassword) { statusCode, token, expirationDate ->
            callback(MBChallengeLoginResponseGatewayModel().withSDKStatus(statusCode).apply {
                // A null token becomes an empty string, while expirationDate is passed on as the
                // SDK gives it, null included.
                this.token = token.orEmpty()
                this.expirationDate = expirationDate
            })
        }
    }
}

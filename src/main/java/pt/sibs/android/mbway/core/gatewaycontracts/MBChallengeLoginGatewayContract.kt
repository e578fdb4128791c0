/*
 * Declares the gateway operation that logs in to MB Challenge. It takes a request model and hands
 * the response model to the callback rather than returning it.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.mbchallenge.login.MBChallengeLoginRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.mbchallenge.login.MBChallengeLoginResponseGatewayModel

interface MBChallengeLoginGatewayContract {
    fun loginMBChallenge(request: MBChallengeLoginRequestGatewayModel,
                         callback: ((MBChallengeLoginResponseGatewayModel) -> Unit))
}

/*
 * Confirms or rejects a strong customer authentication request through MBWayAppSDK, keyed by the
 * operation code. Confirmation needs the PIN and rejection does not. Both reply with a status-only
 * response built by withSDKStatus in the SDK's callback.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.ScAuthenticationGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.scauthentication.ScAuthenticationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.scauthentication.ScAuthenticationResponseGatewayModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class ScAuthenticationGateway : ScAuthenticationGatewayContract {

    override fun confirmSCA(request: ScAuthenticationRequestGatewayModel, callback: (ScAuthenticationResponseGatewayModel) -> Unit) {
        MBWayAppSDK.confirmSCA(request.operationPlayerCode, request.pin) {
            callback(ScAuthenticationResponseGatewayModel().withSDKStatus(it))
        }
    }

    override fun rejectSCA(request: ScAuthenticationRequestGatewayModel, callback: (ScAuthenticationResponseGatewayModel) -> Unit) {
        MBWayAppSDK.rejectSCA(request.operationPlayerCode) { callback(ScAuthenticationResponseGatewayModel().withSDKStatus(it)) }
    }
}

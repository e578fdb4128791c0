/*
 * Asks the backend SDK to deactivate MB Challenge and hands back only its status code, wrapped in
 * a BaseSDKResponse.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.MoreMenuGatewayContract
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class MoreMenuGateway : MoreMenuGatewayContract {

    override fun deactivateMBChallenge(callback: (BaseSDKResponse) -> Unit) {
        MBWayAppSDK.deactivateMBChallenge { statusCode ->
            callback(BaseSDKResponse().withSDKStatus(statusCode))
        }
    }
}

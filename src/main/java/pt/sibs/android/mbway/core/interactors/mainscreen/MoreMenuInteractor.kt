/*
 * Forwards the challenge deactivation to the gateway; the callback receives the gateway's
 * BaseSDKResponse unchanged, and nothing is stored here.
 */
package pt.sibs.android.mbway.core.interactors.mainscreen

import pt.sibs.android.mbway.core.gatewaycontracts.MoreMenuGatewayContract
import pt.sibs.android.mbway.repositories.gateway.MoreMenuGateway
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class MoreMenuInteractor {

    var gateway: MoreMenuGatewayContract = MoreMenuGateway()

    fun deactivateMBChallenge(callback: (BaseSDKResponse) -> Unit) {
        gateway.deactivateMBChallenge(callback)
    }
}

/*
 * Passes the current PIN and the new one to the SDK's changePin and returns only its status, in a
 * fresh response model; nothing is saved locally.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.ChangePinGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.changepin.ChangePinRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.changepin.ChangePinResponseGatewayModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class ChangePinGateway : ChangePinGatewayContract {

    override fun changePinMBWay(request: ChangePinRequestGatewayModel, callback: (ChangePinResponseGatewayModel) -> Unit) {
        MBWayAppSDK.changePin(request.pin, request.newPin) { callback(ChangePinResponseGatewayModel().withSDKStatus(it)) }
    }
}

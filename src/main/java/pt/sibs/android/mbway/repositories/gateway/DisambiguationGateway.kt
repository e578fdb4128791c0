/*
 * Sends the card code and the PIN to the SDK's disambiguation call and hands back a response model
 * that carries only the status it answers. Nothing is stored.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.DisambiguationGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.disambiguation.DisambiguationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.disambiguation.DisambiguationResponseGatewayModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class DisambiguationGateway : DisambiguationGatewayContract {

    override fun requestDisambiguation(resquest: DisambiguationRequestGatewayModel, callback: (DisambiguationResponseGatewayModel) -> Unit) {
        MBWayAppSDK.requestDisambiguation(resquest.cardCode, resquest.pin) { statusCode ->
            callback(DisambiguationResponseGatewayModel().withSDKStatus(statusCode))
        }
    }
}

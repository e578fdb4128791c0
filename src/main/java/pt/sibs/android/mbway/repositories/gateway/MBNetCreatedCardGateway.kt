package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.repositories.sdk.models.mbnet.createdcard.MBNetCreatedCardRequestModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** Asks the backend SDK whether the PIN is right before a created virtual card is shown again. */
class MBNetCreatedCardGateway {

    fun checkAuthentication(request: MBNetCreatedCardRequestModel, callback: (BaseSDKResponse) -> Unit) {
        MBWayAppSDK.checkPin(request.pin) { callback(BaseSDKResponse().withSDKStatus(it)) }
    }
}

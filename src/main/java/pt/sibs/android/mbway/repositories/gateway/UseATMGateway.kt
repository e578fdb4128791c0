package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.UseATMGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.useAtm.UseATMRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.useAtm.UseATMResponseGatewayModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * Opens an ATM without a card: the QR code the ATM shows is checked, then the ATM is unlocked for
 * the card with the PIN.
 */
class UseATMGateway : UseATMGatewayContract {

    override fun unlockATM(request: UseATMRequestGatewayModel, callback: (UseATMResponseGatewayModel) -> Unit) {
        MBWayAppSDK.unlockATM(request.qrcode, request.idc, request.pin) { callback(UseATMResponseGatewayModel().withSDKStatus(it)) }
    }

    override fun checkQrCode(qrcodestring: String, callback: (BaseSDKResponse) -> Unit) {
        MBWayAppSDK.checkATMQrCode(qrcodestring) { callback(BaseSDKResponse().withSDKStatus(it)) }
    }
}

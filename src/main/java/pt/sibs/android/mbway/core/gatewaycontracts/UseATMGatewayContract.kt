/*
 * Declares two callback-style ATM calls: unlockATM uses typed gateway models, while checkQrCode
 * takes the raw QR string and answers with a bare BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.useAtm.UseATMRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.useAtm.UseATMResponseGatewayModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface UseATMGatewayContract {
    fun unlockATM(request: UseATMRequestGatewayModel, callback: (UseATMResponseGatewayModel) -> Unit)
    fun checkQrCode(
        qrcodestring: String,
        callback: (BaseSDKResponse) -> Unit
    )
}

package pt.sibs.android.mbway.core.interactors.useATM

import pt.sibs.android.mbway.core.gatewaycontracts.UseATMGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.useAtm.UseATMRequestGatewayModel
import pt.sibs.android.mbway.core.presentermodels.useAtm.UseATMRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.useAtm.UseATMResponsePresenterModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/** Opens an ATM without a card: checks the QR code it shows, then unlocks it for the card. */
class UseATMInteractor : UseATMInteractorContract {

    lateinit var gateway: UseATMGatewayContract

    /** Copies the base fields of a gateway answer into the presenter model. */
    private fun <T : BaseSDKResponse> T.from(response: BaseSDKResponse): T = apply {
        statusCode = response.statusCode
        statusMessage = response.statusMessage
        title = response.title
        icon = response.icon
        actionText = response.actionText
        succeed = response.succeed
    }

    override fun checkQrCode(qrCodeString: String, callback: (BaseSDKResponse) -> Unit) {
        gateway.checkQrCode(qrCodeString, callback)
    }

    override fun unlockATM(unlockATMRequestPresentationModel: UseATMRequestPresenterModel, callback: (UseATMResponsePresenterModel) -> Unit) {
        val request = unlockATMRequestPresentationModel
        gateway.unlockATM(UseATMRequestGatewayModel(request.qrcode, request.idc, request.pin, request.touchID)) {
            callback(UseATMResponsePresenterModel().from(it))
        }
    }
}

/*
 * Forwards the three request-money QR code operations (register, validate and cancel) to one
 * QRCodeRequestMoneyGateway built with the interactor. Requests and callbacks pass through
 * unchanged, so callers get the repository models the gateway produces.
 */
package pt.sibs.android.mbway.core.interactors.qrcoderequestmoney

import pt.sibs.android.mbway.repositories.gateway.QRCodeRequestMoneyGateway
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.CancelQRCodeRequestMoneyRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.RegisterQRCodeRequestMoneyRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.RegisterQRCodeRequestMoneyResponseModel
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.ValidateQRCodeRequestMoneyRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.ValidateQRCodeRequestMoneyResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class QRCodeRequestMoneyInteractor : QRCodeRequestMoneyInteractorContract {

    /**
     * This var holds a gateway created when the interactor is constructed; replacing it redirects
     * every later call.
     */
    var gateway = QRCodeRequestMoneyGateway()

    override fun registerQRCodeRequestMoney(request: RegisterQRCodeRequestMoneyRequestModel, callback: (RegisterQRCodeRequestMoneyResponseModel) -> Unit) =
        gateway.registerQRCodeRequestMoney(request, callback)

    override fun validateQRCodeRequestMoney(request: ValidateQRCodeRequestMoneyRequestModel, callback: (ValidateQRCodeRequestMoneyResponseModel) -> Unit) =
        gateway.validateQRCodeRequestMoney(request, callback)

    /**
     * Cancel answers with only the shared base response, not a model of its own.
     */
    override fun cancelQRCodeRequestMoney(request: CancelQRCodeRequestMoneyRequestModel, callback: (BaseSDKResponse) -> Unit) =
        gateway.cancelQRCodeRequestMoney(request, callback)
}

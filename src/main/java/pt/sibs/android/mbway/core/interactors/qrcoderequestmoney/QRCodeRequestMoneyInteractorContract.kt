/*
 * Lists the request-money QR code operations a presenter can call. Each takes a repository request
 * model and answers through a callback. Register and validate have their own response models,
 * while cancel answers with the base response.
 */
package pt.sibs.android.mbway.core.interactors.qrcoderequestmoney

import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.CancelQRCodeRequestMoneyRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.RegisterQRCodeRequestMoneyRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.RegisterQRCodeRequestMoneyResponseModel
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.ValidateQRCodeRequestMoneyRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.ValidateQRCodeRequestMoneyResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface QRCodeRequestMoneyInteractorContract {
    /**
     * None of the three calls returns a value; results arrive only through the callback.
     */
    fun registerQRCodeRequestMoney(request: RegisterQRCodeRequestMoneyRequestModel, callback: (RegisterQRCodeRequestMoneyResponseModel) -> Unit)
    fun validateQRCodeRequestMoney(request: ValidateQRCodeRequestMoneyRequestModel, callback: (ValidateQRCodeRequestMoneyResponseModel) -> Unit)
    fun cancelQRCodeRequestMoney(request: CancelQRCodeRequestMoneyRequestModel, callback: (BaseSDKResponse) -> Unit)
}

/*
 * Wraps the MBWayAppSDK calls for request-money QR codes. The asking holder registers a code for a
 * card, amount, currency and description, and gets an operation code and QR data back. That same
 * operation code is what cancelling takes. The payer validates the scanned data to learn the
 * amount, currency, description and fees. Every answer is built by withSDKStatus in the SDK's
 * callback. The display timings are fixed here, not sent by the server.
 */
package pt.sibs.android.mbway.repositories.gateway

import java.util.Date
import pt.sibs.android.mbway.core.entities.TransferFee
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.CancelQRCodeRequestMoneyRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.RegisterQRCodeRequestMoneyRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.RegisterQRCodeRequestMoneyResponseModel
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.ValidateQRCodeRequestMoneyRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.ValidateQRCodeRequestMoneyResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The request-money QR codes of the backend SDK: the holder shows one to be paid, or scans one to
 * pay it.
 */
class QRCodeRequestMoneyGateway {

    fun registerQRCodeRequestMoney(request: RegisterQRCodeRequestMoneyRequestModel, callback: (RegisterQRCodeRequestMoneyResponseModel) -> Unit) {
        // The currency goes to the SDK as its code value, not as the enum itself.
        MBWayAppSDK.registerQRCodeRequestMoney(request.cardIdc, request.amount, request.currencyCode.code, request.description) { statusCode, code, qrCodeData ->
            callback(RegisterQRCodeRequestMoneyResponseModel().withSDKStatus(statusCode).apply {
                // A null operation code becomes an empty string. A null qrCodeData gives an empty
                // list; any other value gives a list with one entry.
                operationPlayerCode = code.orEmpty()
                qrCodeDataList = listOfNotNull(qrCodeData)
                // Constant, not from the server: 30 000 ms per code inside a 180 000 ms request,
                // so a code can be shown six times over before the request ends.
                qrCodeValidity = QR_CODE_VALIDITY
                qrCodeProcessFullDuration = QR_CODE_PROCESS_DURATION
            })
        }
    }

    fun validateQRCodeRequestMoney(request: ValidateQRCodeRequestMoneyRequestModel, callback: (ValidateQRCodeRequestMoneyResponseModel) -> Unit) {
        MBWayAppSDK.validateQRCodeRequestMoney(request.cardIdc, request.qrCodeData) { statusCode, code, amount, currencyCode, description, fee ->
            callback(ValidateQRCodeRequestMoneyResponseModel().withSDKStatus(statusCode).apply {
                operationPlayerCode = code
                this.amount = amount
                this.currencyCode = currencyCode
                this.description = description
                // The SDK's fee is copied into the app's TransferFee only when present; without
                // one, transferFee stays null.
                transferFee = fee?.let { TransferFee(it.feeSameBank, it.feeOtherBank, it.taxStampSameBank, it.taxStampOtherBank, it.currencyCode) }
                // The device clock when the SDK answers, not the moment of scanning.
                qrCodeReadDate = Date()
            })
        }
    }

    fun cancelQRCodeRequestMoney(request: CancelQRCodeRequestMoneyRequestModel, callback: (BaseSDKResponse) -> Unit) {
        // Takes only the operation code that registration returned; the answer is status-only.
        MBWayAppSDK.cancelQRCodeRequestMoney(request.operationPlayerCode) { callback(BaseSDKResponse().withSDKStatus(it)) }
    }

    companion object {
        /** How long each code shows, and how long the request waits for a payer, in ms. */
        private const val QR_CODE_VALIDITY = 30_000L
        private const val QR_CODE_PROCESS_DURATION = 180_000L
    }
}

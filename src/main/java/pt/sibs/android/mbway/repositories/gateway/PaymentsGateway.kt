/*
 * Connects the payment screens to MBWayAppSDK and to Android's NFC and card-emulation APIs. Each
 * operation method copies fields from a request model into an SDK call. In the SDK's callback it
 * builds the response with withSDKStatus, adds any extra values the SDK returned, and only then
 * runs the caller's callback. The NFC checks use the default adapter, taken from the application
 * context unless a context is given. registerNFCListener and setPin pass the card and PIN to the
 * SDK's HCE side; checkIsHCEDefault and setHCEDefault check and request the SDK's HCE service as
 * the system's default payment service.
 */
package pt.sibs.android.mbway.repositories.gateway

import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation
import pt.sibs.android.mbway.MBWayApplication
import pt.sibs.android.mbway.core.gatewaycontracts.PaymentsGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.payments.FinancialOperationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.payments.FinancialOperationResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.payments.NFCListener
import pt.sibs.android.mbway.core.gatewaymodels.payments.PaymentQRCcodeRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.payments.PaymentQRCodeResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.payments.RegisterFinancialOperationGatewayModel
import pt.sibs.android.mbway.repositories.sdk.models.payment.ReceiptRequestRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.payment.ReceiptResponseRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.payment.RegisterFinancialOperationResponseModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The payment operations of the backend SDK, and the device's NFC and contactless (HCE) state.
 */
class PaymentsGateway : PaymentsGatewayContract {

    /**
     * The default argument lets the context-free checks use the application context. The result is
     * null on a device without NFC, and every caller must handle that.
     */
    private fun nfcAdapter(context: Context = MBWayApplication.applicationContext()): NfcAdapter? =
        NfcAdapter.getDefaultAdapter(context)

    /**
     * Comparing the nullable result with true makes a missing adapter count as disabled: no NFC
     * gives false, not an exception.
     */
    override fun checkNFCIsEnabled(): Boolean = nfcAdapter()?.isEnabled == true

    override fun checkNFCSupported(): Boolean = nfcAdapter() != null

    override fun registerQRCodePayment(request: PaymentQRCcodeRequestGatewayModel, callback: (PaymentQRCodeResponseGatewayModel) -> Unit) {
        // The SDK callback gives status, amount, currency and operation code in that order. A null
        // amount or currency becomes an empty string, while the operation code is copied as given.
        MBWayAppSDK.payQRCode(request.qrCodeString, request.cardIdc, request.pin) { statusCode, amount, currencyCode, operationPlayerCode ->
            callback(PaymentQRCodeResponseGatewayModel().withSDKStatus(statusCode).apply {
                this.amount = amount?.toString() ?: ""
                currency = currencyCode?.toString() ?: ""
                this.operationPlayerCode = operationPlayerCode
            })
        }
    }

    /**
     * Only reads the code, so unlike registerQRCodePayment it sends no card or PIN. It also
     * returns the code's type and entityCodeHMAC.
     */
    override fun parseQRCodePayment(qrCodeString: String, callback: (PaymentQRCodeResponseGatewayModel) -> Unit) {
        MBWayAppSDK.parseQRCode(qrCodeString) { statusCode, type, amount, currencyCode, operationPlayerCode, entityCodeHMAC ->
            callback(PaymentQRCodeResponseGatewayModel().withSDKStatus(statusCode).apply {
                this.type = type
                this.amount = amount?.toString() ?: ""
                currency = currencyCode?.toString() ?: ""
                this.operationPlayerCode = operationPlayerCode
                this.entityCodeHMAC = entityCodeHMAC
            })
        }
    }

    /**
     * Returns the SDK's decision for this amount: true means the SDK asks for a PIN, so the caller
     * must collect one before paying.
     */
    override fun checkLimits(request: Long): Boolean = MBWayAppSDK.isPinRequired(request)

    override fun registerFinancialOperation(request: RegisterFinancialOperationGatewayModel, callback: (RegisterFinancialOperationResponseModel) -> Unit) {
        val operation = request.inAppOperation
        // The SDK is called even when isFinancialOperationApproved is false, so a refusal also
        // reaches the server and gets a status back.
        MBWayAppSDK.registerInAppOperation(operation.merchantName, operation.amount, operation.operationTypeCode,
            operation.operationDescription, request.idc, request.pin, request.isFinancialOperationApproved) { statusCode, operationPlayerCode ->
            callback(RegisterFinancialOperationResponseModel().withSDKStatus(statusCode).apply {
                this.operationPlayerCode = operationPlayerCode
                // What the merchant's app reads: the status the SDK answered, and a purchase token (the operation's code)
                // only for a payment accepted and paid.
                status = statusCode
                // Example: with the approval flag true and STATUS_SUCCESS, the token is the
                // operation code. With the flag false, the token is null even when the status is
                // success.
                purchaseToken = operationPlayerCode.takeIf { request.isFinancialOperationApproved && statusCode == MBWayAppSDK.STATUS_SUCCESS }
            })
        }
    }

    override fun confirmFinancialOperation(request: FinancialOperationRequestGatewayModel, callback: (FinancialOperationResponseGatewayModel) -> Unit) {
        // Confirming sends the card and PIN, while rejecting below sends only the operation code.
        MBWayAppSDK.confirmFinancialOperation(request.serviceOperationCode, request.cardIDC, request.pin) {
            callback(FinancialOperationResponseGatewayModel().withSDKStatus(it))
        }
    }

    override fun rejectFinancialOperation(request: FinancialOperationRequestGatewayModel, callback: (FinancialOperationResponseGatewayModel) -> Unit) {
        MBWayAppSDK.rejectFinancialOperation(request.serviceOperationCode) {
            callback(FinancialOperationResponseGatewayModel().withSDKStatus(it))
        }
    }

    override fun requestReceipt(request: ReceiptRequestRepoModel, callback: (ReceiptResponseRepoModel) -> Unit) {
        MBWayAppSDK.requestReceipt(request.operationPlayerCode, request.pin) { statusCode, pdf ->
            callback(ReceiptResponseRepoModel().withSDKStatus(statusCode).apply {
                // isPdf reports whether the SDK returned a document at all. With none, fileData is
                // an empty array rather than null, so readers can check its size directly.
                isPdf = pdf != null
                fileData = pdf?.toTypedArray() ?: arrayOf()
            })
        }
    }

    override fun registerNFCListener(idc: String, callback: (NFCListener) -> Unit) {
        // The card is handed to the SDK before the callback runs, and the callback runs at once,
        // not from an SDK answer. It carries the same idc and no status.
        MBWayAppSDK.setHCECard(idc)
        callback(NFCListener().apply { this.idc = idc })
    }

    override fun checkIsHCEDefault(context: Context): Boolean {
        // Without an adapter CardEmulation cannot be obtained, so the answer is false without
        // asking it.
        val adapter = nfcAdapter(context) ?: return false
        return CardEmulation.getInstance(adapter)
            .isDefaultServiceForCategory(MBWayAppSDK.hceService(context), CardEmulation.CATEGORY_PAYMENT)
    }

    override fun setHCEDefault(context: Context) {
        // Opens the system screen that asks the user to make the SDK's HCE service the payment
        // default. The user's choice is not reported back, so callers must check again with
        // checkIsHCEDefault.
        context.startActivity(Intent(CardEmulation.ACTION_CHANGE_DEFAULT)
            .putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT)
            .putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, MBWayAppSDK.hceService(context)))
    }

    override fun setPin(pin: String) {
        // Hands the PIN to the SDK's HCE side only; nothing is returned and no callback runs.
        MBWayAppSDK.setHCEPin(pin)
    }
}

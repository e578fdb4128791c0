/*
 * Declares the gateway the payment flow uses for NFC, QR code, financial operation and receipt
 * calls. Checks for NFC state, limits and the HCE default answer synchronously with a Boolean,
 * while QR code, financial operation, receipt and NFC listener calls report through callbacks.
 * Several request and response types are repository-layer models rather than gateway models, so
 * callers of this contract depend on both layers.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import android.content.Context
import pt.sibs.android.mbway.core.gatewaymodels.payments.FinancialOperationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.payments.FinancialOperationResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.payments.NFCListener
import pt.sibs.android.mbway.core.gatewaymodels.payments.PaymentQRCcodeRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.payments.PaymentQRCodeResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.payments.RegisterFinancialOperationGatewayModel
import pt.sibs.android.mbway.repositories.sdk.models.payment.ReceiptRequestRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.payment.ReceiptResponseRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.payment.RegisterFinancialOperationResponseModel

interface PaymentsGatewayContract {

    fun checkNFCIsEnabled(): Boolean

    fun checkNFCSupported(): Boolean

    fun registerQRCodePayment(
        request: PaymentQRCcodeRequestGatewayModel,
        callback: ((PaymentQRCodeResponseGatewayModel) -> Unit)
    )

    /**
     * Unlike registerQRCodePayment, this call takes the raw scanned string instead of a request
     * model, yet reports through the same response model type.
     */
    fun parseQRCodePayment(
        qrCodeString: String,
        callback: ((PaymentQRCodeResponseGatewayModel) -> Unit)
    )

    fun checkLimits(request: Long): Boolean

    /**
     * The request is a gateway model, but the response passed to the callback is a
     * repository-layer model.
     */
    fun registerFinancialOperation(
        request: RegisterFinancialOperationGatewayModel,
        callback: ((RegisterFinancialOperationResponseModel) -> Unit)
    )

    fun confirmFinancialOperation(
        request: FinancialOperationRequestGatewayModel,
        callback: ((FinancialOperationResponseGatewayModel) -> Unit)
    )

    fun rejectFinancialOperation(
        request: FinancialOperationRequestGatewayModel,
        callback: ((FinancialOperationResponseGatewayModel) -> Unit)
    )

    fun requestReceipt(
        request: ReceiptRequestRepoModel,
        callback: ((ReceiptResponseRepoModel) -> Unit)
    )

    /**
     * The callback receives an NFCListener tied to the given idc rather than a completed result.
     */
    fun registerNFCListener(
        idc: String,
        callback: ((NFCListener) -> Unit)
    )

    fun checkIsHCEDefault(context: Context): Boolean

    fun setHCEDefault(context: Context)

    /**
     * Returns nothing and has no callback, so the contract offers no way to confirm the pin was
     * accepted.
     */
    fun setPin(pin: String)
}

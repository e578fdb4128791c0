/*
 * Carries merchant payments, NFC and HCE checks, and receipts between the presenter and one
 * payments gateway. Each request is rebuilt field by field into a gateway or repository model.
 * Each answer is rebuilt into a new presenter model, with from copying the base status fields
 * before the method adds its own. The NFC, HCE, PIN and limit calls are forwarded unchanged.
 */
package pt.sibs.android.mbway.core.interactors.payments

import android.content.Context
import pt.sibs.android.mbway.core.gatewaycontracts.PaymentsGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.payments.FinancialOperationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.payments.PaymentQRCcodeRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.payments.RegisterFinancialOperationGatewayModel
import pt.sibs.android.mbway.core.presentermodels.payments.FinancialOperationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.FinancialOperationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.PaymentQRCcodeRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.PaymentQRCcodeResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.ReceiptRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.ReceiptResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.RegisterFinancialOperationPresenterModel
import pt.sibs.android.mbway.repositories.gateway.PaymentsGateway
import pt.sibs.android.mbway.repositories.sdk.models.payment.ReceiptRequestRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.payment.RegisterFinancialOperationResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * The merchant payments: presenter models go to the payments gateway as gateway models and its
 * answers come back as presenter models.
 */
class PaymentInteractor : PaymentInteractorContract {

    /**
     * This is lateinit, so calling any method before setGatewayPayments or a direct assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var gatewayPayments: PaymentsGatewayContract

    fun setGatewayPayments(gateway: PaymentsGateway) {
        gatewayPayments = gateway
    }

    /** Copies the base fields of a gateway answer into the presenter model. */
    private fun <T : BaseSDKResponse> T.from(response: BaseSDKResponse): T = apply {
        // The receiver is returned as T rather than as BaseSDKResponse, so the caller can chain
        // apply and set the subtype's own fields.
        statusCode = response.statusCode
        statusMessage = response.statusMessage
        title = response.title
        icon = response.icon
        actionText = response.actionText
        succeed = response.succeed
    }

    override fun checkNFCIsEnabled(): Boolean = gatewayPayments.checkNFCIsEnabled()

    override fun checkNFSupported(): Boolean = gatewayPayments.checkNFCSupported()

    override fun checkIsHCEDefault(context: Context): Boolean = gatewayPayments.checkIsHCEDefault(context)

    override fun setHCEDefault(context: Context) {
        gatewayPayments.setHCEDefault(context)
    }

    override fun setPin(pin: String) {
        gatewayPayments.setPin(pin)
    }

    override fun registerNFCListener(idc: String) {
        // The gateway's callback here is a lambda that ignores its argument, so this call returns
        // nothing to the caller.
        gatewayPayments.registerNFCListener(idc) {}
    }

    override fun checkLimits(amount: Long): Boolean = gatewayPayments.checkLimits(amount)

    override fun registerQRCodePayment(request: PaymentQRCcodeRequestPresenterModel, callback: (PaymentQRCcodeResponsePresenterModel) -> Unit) {
        // The single shareDataWithMerchant flag sets both the email share indicator and the NIF
        // share indicator, so here they are always shared or withheld together.
        gatewayPayments.registerQRCodePayment(
            PaymentQRCcodeRequestGatewayModel(request.pin, request.touchID, request.qrCodeString, request.cardIdc,
                emailShareIndicator = request.shareDataWithMerchant, nifShareIndicator = request.shareDataWithMerchant)
        ) { response ->
            callback(PaymentQRCcodeResponsePresenterModel().from(response).apply {
                // These three fields exist only on the QR code answer, so they are set after from,
                // on the same object.
                operationPlayerCode = response.operationPlayerCode
                amount = response.amount
                currency = response.currency
            })
        }
    }

    override fun registerFinancialOperation(request: RegisterFinancialOperationPresenterModel, callback: (RegisterFinancialOperationResponseModel) -> Unit) {
        // Unlike the other calls, this passes the caller's callback straight to the gateway, so
        // the caller receives the repository response model with no conversion.
        gatewayPayments.registerFinancialOperation(
            RegisterFinancialOperationGatewayModel(request.pin, request.touchID, request.inAppOperation, request.idc,
                request.isFinancialOperationApproved),
            callback
        )
    }

    override fun confirmFinancialOperation(request: FinancialOperationRequestPresenterModel, callback: (FinancialOperationResponsePresenterModel) -> Unit) {
        // Confirm and reject share toGatewayModel, and only the base status fields are copied into
        // their responses.
        gatewayPayments.confirmFinancialOperation(request.toGatewayModel()) { callback(FinancialOperationResponsePresenterModel().from(it)) }
    }

    override fun rejectFinancialOperation(request: FinancialOperationRequestPresenterModel, callback: (FinancialOperationResponsePresenterModel) -> Unit) {
        gatewayPayments.rejectFinancialOperation(request.toGatewayModel()) { callback(FinancialOperationResponsePresenterModel().from(it)) }
    }

    /**
     * The arguments are positional: PIN, touch ID, card IDC, service operation code, then merchant
     * URL.
     */
    private fun FinancialOperationRequestPresenterModel.toGatewayModel() =
        FinancialOperationRequestGatewayModel(pin, touchID, cardIDC, serviceOperationCode, merchantURL)

    override fun requestReceipt(request: ReceiptRequestPresenterModel, callback: (ReceiptResponsePresenterModel) -> Unit) {
        // The request is built directly as a repository model instead of a gateway model. The
        // answer then adds the PDF flag and the file data to the base fields.
        gatewayPayments.requestReceipt(
            ReceiptRequestRepoModel(request.pin, request.touchID, request.operationTypeCode, request.operationPlayerCode)
        ) { response ->
            callback(ReceiptResponsePresenterModel().from(response).apply {
                isPdf = response.isPdf
                fileData = response.fileData
            })
        }
    }
}

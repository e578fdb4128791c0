/*
 * Registers a scanned static QR code, then confirms or rejects the payment it starts; each call
 * goes through the gateway with a gateway model built from the presenter model. Every answer is
 * copied onto a new response presenter model by the private from extension, which moves the shared
 * status fields. Each call then adds its own field: the QR code data when registering, the order
 * id when confirming, and nothing when rejecting. The gateway must be set, through the property or
 * setGateway, before any call.
 */
package pt.sibs.android.mbway.core.interactors.staticqrcode

import pt.sibs.android.mbway.core.gatewaycontracts.StaticQRCodeGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.confirmstaticqrcodepayment.ConfirmStaticQRCodePaymentRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.registerstaticqrcode.RegisterStaticQRCodeRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.rejectstaticqrcodepayment.RejectStaticQRCodePaymentRequestGatewayModel
import pt.sibs.android.mbway.core.presentermodels.confirmstaticqrcodepayment.ConfirmStaticQRCodePaymentRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.confirmstaticqrcodepayment.ConfirmStaticQRCodePaymentResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.registerstaticqrcode.RegisterStaticQRCodeRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.registerstaticqrcode.RegisterStaticQRCodeResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.rejectstaticqrcodepayment.RejectStaticQRCodePaymentRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.rejectstaticqrcodepayment.RejectStaticQRCodePaymentResponsePresenterModel
import pt.sibs.android.mbway.repositories.gateway.StaticQRCodeGateway
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * The static (printed) merchant QR code purchases: presenter models go to the gateway as gateway
 * models and its answers come back as presenter models.
 */
class StaticQRCodeInteractor : StaticQRCodeInteractorContract {

    lateinit var gateway: StaticQRCodeGatewayContract

    /**
     * Takes the concrete StaticQRCodeGateway rather than the contract, so its JVM signature
     * differs from the property's setter and the two do not clash.
     */
    fun setGateway(gateway: StaticQRCodeGateway) {
        this.gateway = gateway
    }

    /**
     * Copies the six status fields onto the receiver and returns it. The generic type keeps the
     * concrete response class, so callers can chain an apply that sets their own fields.
     */
    private fun <T : BaseSDKResponse> T.from(response: BaseSDKResponse): T = apply {
        statusCode = response.statusCode
        statusMessage = response.statusMessage
        title = response.title
        icon = response.icon
        actionText = response.actionText
        succeed = response.succeed
    }

    override fun registerStaticQRCode(request: RegisterStaticQRCodeRequestPresenterModel, callback: (RegisterStaticQRCodeResponsePresenterModel) -> Unit) {
        gateway.registerStaticQRCode(RegisterStaticQRCodeRequestGatewayModel(request.qrCodeString)) { response ->
            callback(RegisterStaticQRCodeResponsePresenterModel().from(response).apply { staticQrCodeData = response.staticQrCodeData })
        }
    }

    override fun confirmStaticQRCodePayment(request: ConfirmStaticQRCodePaymentRequestPresenterModel, callback: (ConfirmStaticQRCodePaymentResponsePresenterModel) -> Unit) {
        // Eighteen values go in by position, so their order must match the gateway model's
        // constructor; two values of the same type that are swapped would still compile.
        gateway.confirmStaticCodePayment(
            ConfirmStaticQRCodePaymentRequestGatewayModel(
                request.getPin(), request.getTouchId(), request.getIdc(), request.getFirstName(), request.getLastName(),
                request.getShippingAddress(), request.getBillingAddress(), request.getEmail(), request.getNif(),
                request.getBillingFirstName(), request.getBillingLastName(), request.getContactPhone(),
                request.getOperationPlayerCode(), request.getBillingEmail(), request.getProductQuantity(),
                request.getTotalAmount(), request.getCurrencyCode(), request.getSendInvoiceByEmailIndicator()
            )
        ) { response ->
            callback(ConfirmStaticQRCodePaymentResponsePresenterModel().from(response).apply { orderId = response.orderId })
        }
    }

    override fun rejectStaticQRCodePayment(request: RejectStaticQRCodePaymentRequestPresenterModel, callback: (RejectStaticQRCodePaymentResponsePresenterModel) -> Unit) {
        // Only the operation player code is needed to reject.
        gateway.rejectStaticCodePayment(RejectStaticQRCodePaymentRequestGatewayModel(request.opPlayerCode)) { response ->
            callback(RejectStaticQRCodePaymentResponsePresenterModel().from(response))
        }
    }
}

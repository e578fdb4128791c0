/*
 * Declares the static QR code gateway: one call registers a static QR code, and two calls confirm
 * or reject a static code payment. Each of the three uses its own request and response model pair.
 * Every result is delivered through the callback instead of being returned.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.confirmstaticqrcodepayment.ConfirmStaticQRCodePaymentRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.confirmstaticqrcodepayment.ConfirmStaticQRCodePaymentResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.registerstaticqrcode.RegisterStaticQRCodeRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.registerstaticqrcode.RegisterStaticQRCodeResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.rejectstaticqrcodepayment.RejectStaticQRCodePaymentRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.rejectstaticqrcodepayment.RejectStaticQRCodePaymentResponseGatewayModel

interface StaticQRCodeGatewayContract {
    fun registerStaticQRCode(
        request: RegisterStaticQRCodeRequestGatewayModel,
        callback: ((RegisterStaticQRCodeResponseGatewayModel) -> Unit)
    )

    fun confirmStaticCodePayment(
        request: ConfirmStaticQRCodePaymentRequestGatewayModel,
        callback: ((ConfirmStaticQRCodePaymentResponseGatewayModel) -> Unit)
    )

    /**
     * Rejection does not reuse the confirmation models, so a change to one request type does not
     * affect the other.
     */
    fun rejectStaticCodePayment(
        request: RejectStaticQRCodePaymentRequestGatewayModel,
        callback: ((RejectStaticQRCodePaymentResponseGatewayModel) -> Unit)
    )
}

/*
 * Declares the three static QR code steps: register, confirm payment and reject payment. Each
 * answers through a callback with its own response presenter model.
 */
package pt.sibs.android.mbway.core.interactors.staticqrcode

import pt.sibs.android.mbway.core.presentermodels.confirmstaticqrcodepayment.ConfirmStaticQRCodePaymentRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.confirmstaticqrcodepayment.ConfirmStaticQRCodePaymentResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.registerstaticqrcode.RegisterStaticQRCodeRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.registerstaticqrcode.RegisterStaticQRCodeResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.rejectstaticqrcodepayment.RejectStaticQRCodePaymentRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.rejectstaticqrcodepayment.RejectStaticQRCodePaymentResponsePresenterModel

interface StaticQRCodeInteractorContract {

    /**
     * The implementation fills the answer's status and staticQrCodeData.
     */
    fun registerStaticQRCode(request: RegisterStaticQRCodeRequestPresenterModel, callback: (RegisterStaticQRCodeResponsePresenterModel) -> Unit)

    /**
     * The implementation fills the answer's status and orderId.
     */
    fun confirmStaticQRCodePayment(request: ConfirmStaticQRCodePaymentRequestPresenterModel, callback: (ConfirmStaticQRCodePaymentResponsePresenterModel) -> Unit)

    /**
     * The implementation fills only the answer's status.
     */
    fun rejectStaticQRCodePayment(request: RejectStaticQRCodePaymentRequestPresenterModel, callback: (RejectStaticQRCodePaymentResponsePresenterModel) -> Unit)
}

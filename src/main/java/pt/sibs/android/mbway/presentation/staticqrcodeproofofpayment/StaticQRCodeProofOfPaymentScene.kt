/*
 * Wires the proof of payment screen onto its activity. It creates a router bound to the activity,
 * reads the barcode and QR code pixel sizes from dimension resources, builds the presenter with a
 * CustomQRCode generator, and stores the presenter on the activity. The presenter's baseRouter is
 * this same router, which its back and error navigation use.
 */
package pt.sibs.android.mbway.presentation.staticqrcodeproofofpayment

import android.util.Size

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.staticqrcodeproofofpayment.StaticQRCodeProofOfPaymentActivity

import sibs.sw.intra.customqrcode.custom.CustomQRCode

fun StaticQRCodeProofOfPaymentActivity.createScene() {
    val activity = this
    val router = StaticQRCodeProofOfPaymentRouter()
        .apply {
        this.activity = activity
    }

    val barCodeSize = Size(
        activity.resources.getDimensionPixelSize(R.dimen.payment_barcode_width),
        activity.resources.getDimensionPixelSize(R.dimen.payment_barcode_height)
    )

    val qrCodeSize = Size(
        activity.resources.getDimensionPixelSize(R.dimen.payment_qrcode_width),
        activity.resources.getDimensionPixelSize(R.dimen.payment_qrcode_height)
    )


    val presenter = StaticQRCodeProofOfPaymentPresenter(
        view = activity,
        router = router,
        codeImageGenerator =  CustomQRCode(activity),
        barCodeSize = barCodeSize,
        qrCodeSize = qrCodeSize
    )
        .apply {
            baseRouter = router
        }

    activity.presenter = presenter
}

/*
 * Declares the proof of payment screen's parts. The view shows a barcode image, a QR code image,
 * the barcode text and an optional order id. The presenter holds the code strings and image sizes,
 * builds the images through a CustomQRCode generator and opens the FAQ. The router adds nothing
 * beyond its base type.
 */
package pt.sibs.android.mbway.presentation.staticqrcodeproofofpayment

import android.content.Context
import android.graphics.Bitmap
import android.util.Size

import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.presentation.shared.BasePresenterContract

import sibs.sw.intra.customqrcode.custom.CustomQRCode

interface StaticQRCodeProofOfPaymentContract {
    interface View : BaseViewContract {
        val presenter: Presenter?

        fun showProofInformation(
            barcodeImage: Bitmap,
            qrcodeImage: Bitmap,
            barcodeText: String,
            orderId: String?
        )

    }

    interface Presenter : BasePresenterContract {
        val view: View
        val router: Router
        var selectedImage: Int
        var serviceOperationCode: String?
        val barCodeSize: Size
        val qrCodeSize: Size
        val codeImageGenerator: CustomQRCode
        var qrCodeString : String?
        var barCodeString : String?
        var orderId: String?

        fun setup()
        fun goToFaq(context: Context)
    }

    interface Router
}

/*
 * Builds the barcode and QR code images for a proof of payment and hands them to the view. setup
 * checks the code strings and starts a background waiter on a latch of two. It then launches one
 * background generation per image, and each one stores its bitmap if produced and counts the latch
 * down. Once both have finished, the waiter posts to the main thread, stops loading, and either
 * shows the images or routes to the generic error and back. The code strings, service operation
 * code and order id must be set before setup runs.
 */
package pt.sibs.android.mbway.presentation.staticqrcodeproofofpayment

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Size

import java.util.concurrent.CountDownLatch

import org.jetbrains.anko.doAsync

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

import sibs.sw.intra.customqrcode.custom.CustomQRCode

class StaticQRCodeProofOfPaymentPresenter(
    override val view: StaticQRCodeProofOfPaymentContract.View,
    override val router: StaticQRCodeProofOfPaymentContract.Router,
    override val codeImageGenerator : CustomQRCode,
    override val barCodeSize : Size,
    override val qrCodeSize : Size,
): BasePresenter(), StaticQRCodeProofOfPaymentContract.Presenter {
    override var selectedImage = 0
    override var serviceOperationCode: String? = null
    override var qrCodeString : String? = null
    override var barCodeString : String? = null
    override var orderId: String? = null
    private val removePadding = true
    /**
     * Counts the two image generations; each generation counts down whether or not it succeeds, so
     * the waiter proceeds once both have finished.
     */
    private val countdownCodeGeneration = CountDownLatch(2)

    private var qrcodeBitmap: Bitmap? = null
    private var barcodeBitmap: Bitmap? = null



    override fun setup() {
        // Leaves when either code is missing and there is no service operation code to use
        // instead, e.g. a null QR string with a blank service code goes back without loading.
        if((qrCodeString.isNullOrBlank() || barCodeString.isNullOrBlank()) && serviceOperationCode.isNullOrBlank()) {
            baseRouter.goBack()
            return
        }

        // a missing code falls back to the service operation code
        if(qrCodeString.isNullOrBlank()) qrCodeString = serviceOperationCode
        if(barCodeString.isNullOrBlank()) barCodeString = serviceOperationCode
        // The order is not critical: if both generations finish before the waiter reaches await,
        // the latch is already at zero and it proceeds at once.
        awaitCodeGeneration()
        generateBarcode(barCodeString ?: "")
        generateQRCode(qrCodeString ?: "")
    }

    private fun awaitCodeGeneration() {
        view.startLoading()

        doAsync {
            countdownCodeGeneration.await()

            // The view's loading and display calls touch the UI, so they run on the main thread
            // rather than on the background waiter.
            Handler(Looper.getMainLooper()).post {
                view.stopLoading()

                val qrcode = qrcodeBitmap
                val barcode = barcodeBitmap
                if(qrcode == null || barcode == null)
                    // If either image is missing after both attempts have ended, the whole screen
                    // counts as failed.
                    onUnknownError()
                else view.showProofInformation(barcode, qrcode, barCodeString ?: "", orderId)
            }
        }
    }

    /**
     * Generated without padding at the size read from dimension resources; a null result leaves the
     * bitmap unset and still counts down, so the waiter shows the generic error.
     */
    private fun generateBarcode(text: String) {
        doAsync {
            val generatedCode: Bitmap? = codeImageGenerator.generateBarCode(
                text,
                barCodeSize.width,
                barCodeSize.height,
                removePadding
            )

            if(generatedCode != null) {
                barcodeBitmap = generatedCode
            }
            countdownCodeGeneration.countDown()
        }
    }

    /**
     * Mirrors generateBarcode: a null result leaves qrcodeBitmap unset while the count still
     * drops, so a failed QR code also ends in the generic error.
     */
    private fun generateQRCode(text: String) {
        doAsync {
            val generatedCode: Bitmap? = codeImageGenerator.generateQRCodeWithLogo(
                text,
                qrCodeSize.width,
                qrCodeSize.height,
                null,
                false,
                removePadding
            )

            if(generatedCode != null) {
                qrcodeBitmap = generatedCode
            }
            countdownCodeGeneration.countDown()
        }
    }

    private fun onUnknownError() {
        // Shows the generic error built from a fresh response with the GENERIC status code, then
        // leaves this screen.
        baseRouter.goToGenericError(BaseSDKResponse().apply {
            statusCode = StatusCode.GENERIC
        })

        baseRouter.goBack()
    }

    override fun goToFaq(context: Context) {
        Util.goToFaq(context, EnumFeatures.PAYMENT_QR)
    }
}

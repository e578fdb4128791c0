/*
 * Defines the presenter, view and router roles for a screen that shows a request-money QR code.
 * The presenter holds the request inputs (card, amount, description, currency, image size and
 * logo), asks the interactor to register the request, hands rendered bitmaps to the view and
 * navigates through the router. The view receives images and a countdown in seconds. The router
 * covers success, rejection, expiry, errors, activity details and the main screen.
 */
package pt.sibs.android.mbway.presentation.transfer.qrcoderequestmoney

import android.content.Context
import android.graphics.Bitmap
import android.util.Size

import pt.sibs.android.mbway.core.interactors.qrcoderequestmoney.QRCodeRequestMoneyInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

import sibs.sw.intra.customqrcode.custom.CustomQRCode

interface QRCodeRequestMoneyContract {
     interface Presenter  {
         var cardIdc: String?
         var qrCodeAmount: Int
         var qrCodeDescription: String
         var currencyCode: EnumCurrencyCode
         var qrCodeSize: Size
         var qrCodeLogo: Bitmap?
         val view: View
         val router: Router
         val interactor: QRCodeRequestMoneyInteractorContract
         val qrCodeImageGenerator: CustomQRCode
         fun getQRCodeData()
         fun shouldRestoreQRCodeView() : Boolean
         fun shouldCheckPreRequisites() : Boolean
         fun goToFaq(context: Context)
         fun cancelQRCode()
         fun onResume()
         fun onDestroy()
         fun onPaymentFinished(data: Any?)
         fun openAppDetailsInSettings()
         fun goBack()
     }

     interface View: BaseViewContract {
         var presenter: Presenter?
         fun showQRCode(qrCodeImage: Bitmap)
         fun updateExpirationText(seconds: Int)
     }

     interface Router {
         fun goToSuccessScreen(amount : Int, currencyCode: EnumCurrencyCode)
         fun goToRejectedScreen(amount: Int, currencyCode: EnumCurrencyCode)
         fun goToQRCodeProcessExpiredError()
         /**
          * The presenter passes false only after a failed cancel whose status is not one of the
          * inactive-functionality codes, so the QR screen can be restored; every other error
          * passes true.
          */
         fun goToError(response: BaseSDKResponse, finishAndGoToMain: Boolean)
         fun goToActivityDetails(operationPlayerCode: String)
         fun goToMainScreen()
     }
}

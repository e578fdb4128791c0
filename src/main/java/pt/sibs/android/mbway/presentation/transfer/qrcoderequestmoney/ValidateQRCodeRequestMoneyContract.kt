/*
 * Declares the view, presenter and router roles for validating a scanned money-request QR code.
 * The presenter holds the card identifier and the QR payload, checks whether validation may run,
 * and starts it with a result launcher. The router uses that launcher to open the transfer summary
 * with the validated data.
 */
package pt.sibs.android.mbway.presentation.transfer.qrcoderequestmoney

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import pt.sibs.android.mbway.core.interactors.qrcoderequestmoney.QRCodeRequestMoneyInteractorContract
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.ValidateQRCodeRequestMoneyResponseModel

interface ValidateQRCodeRequestMoneyContract {

    interface View : BaseViewContract {
        var presenter: Presenter?
    }

    interface Presenter {
        val view: View
        val router: Router
        val interactor: QRCodeRequestMoneyInteractorContract

        /**
         * Both values must be set before validateQRCodeRequestMoney, because the presenter sends
         * them as the request.
         */
        var cardIdc: String
        var qrCodeData: String

        fun canProceedWithValidate(): Boolean
        fun goToFaq(context: Context)
        fun validateQRCodeRequestMoney(resultLauncher: ActivityResultLauncher<Intent>)
        fun openAppDetailsInSettings()
    }

    /**
     * The launcher is passed on here so the transfer screen's result returns to the launching
     * activity.
     */
    interface Router {
        fun goToTransferScreen(
            cardIdc: String,
            model: ValidateQRCodeRequestMoneyResponseModel,
            resultLauncher: ActivityResultLauncher<Intent>,
        )

        fun goToMainScreen()
    }
}

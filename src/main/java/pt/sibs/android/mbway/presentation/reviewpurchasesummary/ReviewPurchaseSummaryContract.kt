/*
 * Declares the purchase-summary screen for a static QR code. The Presenter chooses the next step
 * from the QR data and card IDC, and keeps optional form data that arrives in an Intent. The
 * Router carries the QR data, card IDC and form-data list on to the review screen or the wizard,
 * or goes to the main screen.
 */
package pt.sibs.android.mbway.presentation.reviewpurchasesummary

import android.content.Intent

import java.io.Serializable
import java.util.ArrayList

import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface ReviewPurchaseSummaryContract {
    interface Router {
        fun goToMain()

        fun goToReviewStaticQrCode(
            staticQRCodeData: StaticQRCodeData?,
            cardIDC: String?,
            savedOptionalData: ArrayList<Serializable>?
        )

        fun goToStaticQrCodeWizard(
            staticQRCodeData: StaticQRCodeData?,
            cardIDC: String?,
            savedOptionalData: ArrayList<Serializable>?
        )
    }

    interface Presenter {
        var router: Router
        var view: View

        fun goToMain()

        fun goToNextStep(
            staticQRCodeData: StaticQRCodeData?,
            cardIDC: String?
        )

        fun saveOptionalData(data: Intent?)

        fun reject()
    }

    interface View : BaseViewContract {
        var presenter: Presenter
    }
}

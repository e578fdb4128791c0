package pt.sibs.android.mbway.presentation.staticqrcodebillingname

import android.content.Intent

import java.io.Serializable

import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.NameData

/**
 * Contract defining the responsibilities for all the main points of the static QR code billing name step
 */

interface StaticQRCodeBillingNameContract {

    interface View :
        BaseViewContract {
        var presenter: StaticQRCodeBillingNameContract.Presenter
    }

    interface Presenter  {
        var router: Router

        /**
         * Appends the entered name to the form data carried by the received intent and moves on to
         * the review step.
         */
        fun goToReviewQRCode(nameData: NameData, receivedIntent: Intent)

        fun goBack(nameData: NameData)
    }

    interface Router  {
        /**
         * Receives the accumulated entries of the earlier steps plus the name.
         */
        fun goToReviewQRCode(formData: ArrayList<Serializable>)

        fun goBack(nameData: NameData)
    }
}

/*
 * Contract for the merchant receive screen, where the presenter opens the FAQ and computes the
 * size and content of the QR code. Its router adds no methods to BaseRouter.
 */
package pt.sibs.android.mbway.presentation.transfer.receiveMoney.merchant

import kotlin.Triple

import pt.sibs.android.mbway.presentation.shared.BaseRouter

interface ReceiveMoneyFromMerchantContract {

    interface View {
        var presenter: Presenter
    }

    interface Presenter {

        var view: View

        var router: Router

        fun goToFaq()

        fun generateQrCodeData(qrCodeWidth: Int, qrCodeHeight: Int): Triple<Int, Int, String>
    }

    abstract class Router : BaseRouter()
}

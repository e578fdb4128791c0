/*
 * Defines the three roles of the receive-money menu screen: the view holds its presenter, the
 * presenter handles FAQ, and the router launches each receive option.
 */
package pt.sibs.android.mbway.presentation.transfer.receiveMoney

interface ReceiveMoneyContract {

    interface View {
        var presenter: Presenter
    }

    interface Presenter {

        var view: View

        var router: Router

        fun goToFaq()

    }

    interface Router {

        fun goAskContact(idc: String?)

        fun goToReceiveWithQRCode(idc: String?)

        fun goToReceiveFromMerchant(idc: String?)

        fun goBack()
    }
}

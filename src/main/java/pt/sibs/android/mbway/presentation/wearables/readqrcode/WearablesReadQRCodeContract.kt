/*
 * Declares the roles for scanning a wearable QR code: the view hosts a presenter, the presenter
 * holds its view, router and interactor, and the router opens wearable setup.
 */
package pt.sibs.android.mbway.presentation.wearables.readqrcode

import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractorContract
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel

interface WearablesReadQRCodeContract {
    interface Presenter {
        var view: View
        var router: Router
        var interactor: WearablesInteractorContract
        /**
         * Card identifier carried through the flow and handed unchanged to goToWearableSetup as
         * idc.
         */
        var cardIdc: String?

        fun onQRCodeRead(qrCodeData: String)
        fun goToFaq()
        fun goToAppDetails()
    }

    interface View: BaseViewContract {
        var presenter: Presenter?
    }

    interface Router {
        /**
         * idc is nullable, so setup may be opened without a card identifier.
         */
        fun goToWearableSetup(wearableDetails: WearableDetailsViewModel, idc: String?)
    }
}

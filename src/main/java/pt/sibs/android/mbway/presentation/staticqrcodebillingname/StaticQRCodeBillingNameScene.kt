package pt.sibs.android.mbway.presentation.staticqrcodebillingname

import android.app.Activity

import pt.sibs.android.mbway.presentation.shared.BaseRouter

/**
 * Class responsible for the creation of the components needed
 * to manage the static QR code billing name step
 */

class StaticQRCodeBillingNameScene (view: StaticQRCodeBillingNameContract.View) {
    init {
        val presenter = StaticQRCodeBillingNamePresenter()
        val router = StaticQRCodeBillingNameRouter()


        // The router is also the presenter's base router.
        view.presenter = presenter
        presenter.router = router
        presenter.baseRouter = router
        // The view must be an Activity; any other implementation makes this cast throw.
        router.activity = view as Activity
    }
}

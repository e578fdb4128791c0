/*
 * Builds the QR-scan flow for an activity: the router gets the activity, and the presenter
 * receives the activity as view, the router and a new interactor.
 */
package pt.sibs.android.mbway.presentation.wearables.readqrcode

import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractor
import pt.sibs.android.mbway.mobileui.wearables.readqrcode.WearablesReadQRCodeActivity

fun WearablesReadQRCodeActivity.createScene() {
    val router = WearablesReadQRCodeRouter()
        .apply { this.activity = this@createScene }
    val presenter = WearablesReadQRCodePresenter(this, router, WearablesInteractor())
        .apply { this.baseRouter = router }
    this.presenter = presenter
}

/*
 * Wires the PIN-request success activity to a new presenter and router. The router is given this
 * activity, which it uses to navigate.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.requestpin.success

import pt.sibs.android.mbway.mobileui.wearables.manager.requestpin.success.RequestPINSuccessActivity

fun RequestPINSuccessActivity.createScene() {

    val router = RequestPINSuccessRouter()
    val presenter = RequestPINSuccessPresenter(this, router)

    presenter.baseRouter = router

    this.presenter = presenter

    router.activity = this

}

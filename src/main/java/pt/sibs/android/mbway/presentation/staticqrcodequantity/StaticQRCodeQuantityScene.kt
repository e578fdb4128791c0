/*
 * Wires the quantity activity to a new router and presenter, and uses the same router as the
 * presenter's baseRouter.
 */
package pt.sibs.android.mbway.presentation.staticqrcodequantity

import pt.sibs.android.mbway.mobileui.staticqrcodequantity.StaticQRCodeQuantityActivity

fun StaticQRCodeQuantityActivity.createScene() {
    val router = StaticQRCodeQuantityRouter().apply { activity = this@createScene }
    this.presenter = StaticQRCodeQuantityPresenter(this, router).apply { baseRouter = router }
}

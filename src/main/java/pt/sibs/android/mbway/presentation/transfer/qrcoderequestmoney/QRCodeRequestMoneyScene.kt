/*
 * Wires the QR request-money screen by building its router, interactor and presenter. The
 * presenter gets the same router both as its contract router and as baseRouter, and the router is
 * then bound to this activity.
 */
package pt.sibs.android.mbway.presentation.transfer.qrcoderequestmoney

import pt.sibs.android.mbway.core.interactors.qrcoderequestmoney.QRCodeRequestMoneyInteractor
import pt.sibs.android.mbway.mobileui.transfer.qrcoderequestmoney.QRCodeRequestMoneyActivity
import sibs.sw.intra.customqrcode.custom.CustomQRCode

fun QRCodeRequestMoneyActivity.createScene() {

    val router = QRCodeRequestMoneyRouter()
    val interactor = QRCodeRequestMoneyInteractor()
    val presenter = QRCodeRequestMoneyPresenter(this, router, interactor, CustomQRCode(this))
    presenter.baseRouter = router
    this.presenter = presenter
    // The router has no activity until this line, so none of its methods can run before this
    // assignment.
    router.activity = this
}

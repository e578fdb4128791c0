/*
 * Wires the validation screen by building its router, interactor and presenter, setting the router
 * as the presenter's baseRouter and then binding the router to this activity.
 */
package pt.sibs.android.mbway.presentation.transfer.qrcoderequestmoney

import pt.sibs.android.mbway.core.interactors.qrcoderequestmoney.QRCodeRequestMoneyInteractor
import pt.sibs.android.mbway.mobileui.transfer.qrcoderequestmoney.ValidateQRCodeRequestMoneyActivity

fun ValidateQRCodeRequestMoneyActivity.createScene() {
    val router = ValidateQRCodeRequestMoneyRouter()
    val interactor = QRCodeRequestMoneyInteractor()
    val presenter = ValidateQRCodeRequestMoneyPresenter(this, router, interactor)
    presenter.baseRouter = router
    this.presenter = presenter
    router.activity = this
}

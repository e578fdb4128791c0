/*
 * Wires the merchant activity to its presenter and router. FAQ navigation goes through router,
 * which is a BaseRouter, so only router, view and the activity are assigned here.
 */
package pt.sibs.android.mbway.presentation.transfer.receiveMoney.merchant

import pt.sibs.android.mbway.mobileui.transfer.receivemoney.merchant.ReceiveMoneyFromMerchantActivity

internal fun ReceiveMoneyFromMerchantActivity.createScene() {

    val presenter: ReceiveMoneyFromMerchantContract.Presenter = ReceiveMoneyFromMerchantPresenter()
    val router: ReceiveMoneyFromMerchantContract.Router = ReceiveMoneyFromMerchantRouter()

    this.presenter = presenter
    presenter.router = router
    presenter.view = this
    router.activity = this
}

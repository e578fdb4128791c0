/*
 * Presenter for the receive-money menu. It only opens the FAQ for the receive-money feature
 * through the base router that the scene sets up.
 */
package pt.sibs.android.mbway.presentation.transfer.receiveMoney

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class ReceiveMoneyPresenter : BasePresenter(), ReceiveMoneyContract.Presenter {


    lateinit override var view: ReceiveMoneyContract.View

    lateinit override var router: ReceiveMoneyContract.Router

    override fun goToFaq() {
        // This uses baseRouter, not router, so createScene must assign both before the FAQ button
        // is used.
        baseRouter.goToFaq(EnumFeatures.RECEIVE_MONEY)
    }

}

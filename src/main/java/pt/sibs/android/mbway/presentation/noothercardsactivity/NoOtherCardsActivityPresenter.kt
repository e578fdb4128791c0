/*
 * Forwards add-card requests to this screen's own router and sends FAQ requests to the base
 * router, scoped to the send-money feature.
 */
package pt.sibs.android.mbway.presentation.noothercardsactivity

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class NoOtherCardsActivityPresenter : BasePresenter(), NoOtherCardsActivityContract.Presenter {
    override lateinit var router: NoOtherCardsActivityContract.Router

    override fun addCard() {
        router.addCard()
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.SEND_MONEY)
    }
}

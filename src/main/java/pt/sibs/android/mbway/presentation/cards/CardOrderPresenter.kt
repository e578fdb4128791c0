/*
 * Saves the card order chosen on the card order screen and closes it, reporting whether the order
 * changed. The view, router and interactor are late-initialised and must be assigned before any
 * call.
 */
package pt.sibs.android.mbway.presentation.cards

import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class CardOrderPresenter : BasePresenter(), CardOrderContract.Presenter {
    override fun saveOrder(cards: List<Card>) {
        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.MORE_CARD_SETTINGS_FLOW, MBWayAnalyticsAction.CHANGE_CARD_ORDER)
        // The order is stored as a string under the CARD_ORDER parameter, and the cards are added
        // to the shared card store before the screen closes with changed true.
        val newOrder = CardsWrapperUtil.getCardsOrder(cards)
        SDKUtils.saveString(EnumSDKParameters.CARD_ORDER, newOrder)
        CardsWrapperUtil.addCards(cards)
        router.goBack(true)
    }

    override fun goBack() {
        router.goBack(false)
    }

    override lateinit var view: CardOrderContract.View
    override lateinit var router: CardOrderContract.Router
    override lateinit var interactor: CardInteractor
}

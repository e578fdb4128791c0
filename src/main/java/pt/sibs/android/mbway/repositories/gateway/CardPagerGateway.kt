package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.gatewaycontracts.CardPagerGatewayContract
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

/** The home pager shows the cards the SDK keeps on the device, in the order the user saved. */
class CardPagerGateway : CardPagerGatewayContract {

    override fun getCardsForHomePagerAsync(callback: (cards: List<Card>) -> Unit) {
        CardsWrapperUtil.getCardsForHomePagerAsync(callback)
    }
}

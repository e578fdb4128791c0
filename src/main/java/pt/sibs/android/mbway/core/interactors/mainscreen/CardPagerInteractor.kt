/*
 * Hands the home pager's card request to the gateway, whose callback delivers the card list
 * straight to the caller.
 */
package pt.sibs.android.mbway.core.interactors.mainscreen

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.gatewaycontracts.CardPagerGatewayContract
import pt.sibs.android.mbway.repositories.gateway.CardPagerGateway

class CardPagerInteractor {

    var gateway: CardPagerGatewayContract = CardPagerGateway()

    fun getCardsForHomePagerAsync(callback: (List<Card>) -> Unit) {
        gateway.getCardsForHomePagerAsync(callback)
    }
}

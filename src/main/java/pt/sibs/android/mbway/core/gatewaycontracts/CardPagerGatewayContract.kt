/*
 * Single operation that supplies the home pager's cards as a List through a callback.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.entities.Card

interface CardPagerGatewayContract {
    fun getCardsForHomePagerAsync(
        callback: (cards: List<Card>) -> Unit
    )
}

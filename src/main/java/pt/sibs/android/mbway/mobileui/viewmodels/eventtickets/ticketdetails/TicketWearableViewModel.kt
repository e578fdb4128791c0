/*
 * Holds a ticket wearable's token, image URL and mutable name; a null presenter model leaves every
 * field null.
 */
package pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.ticketdetails

import pt.sibs.android.mbway.core.presentermodels.wearables.WearablePresenterModel

class TicketWearableViewModel(
    val token: String? = null,
    val imageUrl: String? = null,
    var name: String? = null
) {
    constructor(ticketWearable: WearablePresenterModel?) : this(
        ticketWearable?.token,
        ticketWearable?.imageUrl,
        ticketWearable?.name
    )
}

/*
 * Maps wearable presenter models to ticket view models, one per item, keeping their order.
 */
package pt.sibs.android.mbway.repositories.sdk.converters

import pt.sibs.android.mbway.core.presentermodels.wearables.WearablePresenterModel
import pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.ticketdetails.TicketWearableViewModel

object EventTicketsConverter {

    /**
     * An empty input list yields an empty list.
     */
    fun convertWearableList(wearables: List<WearablePresenterModel>): List<TicketWearableViewModel> =
        wearables.map { TicketWearableViewModel(it) }
}

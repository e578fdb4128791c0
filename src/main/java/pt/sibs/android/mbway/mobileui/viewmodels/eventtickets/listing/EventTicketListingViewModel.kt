/*
 * Builds a flat, display-ready record for one event ticket from its presenter model, filling in
 * empty-string defaults where the wearable or operator data is absent. The companion's conversion
 * is the only place the shared default logo is attached.
 */
package pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.listing

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.presentermodels.eventtickets.EventTicketPresenterModel
import pt.sibs.android.mbway.core.shared.extensions.orZero

data class EventTicketListingViewModel(
    val ticketCode: String,
    val maskedTicketCode: String,
    val eventName: String,
    val actionCode: String,
    val operatorCode: String,
    val logoUrls: List<String?>,
    val wearableIdc: String,
    val wearableName: String,
    val defaultLogoId: Int
) {
    /**
     * True only when wearableName is non-empty; because the conversion maps a missing wearable to
     * "", a ticket with no wearable data reads as unassociated.
     */
    val associatedWearable : Boolean
        get() = wearableName.isNotEmpty()
    companion object {
        // Exposed as a static field to Java callers, with no getter.
        @JvmField
        val defaultListingEventTicketLogoId = R.drawable.background_event_tickets
        // logoUrls always holds two entries: the event logo first, then the operator logo. A
        // missing operator becomes "", while the event logo is passed through as it is.
        fun convertToViewModel(eventTicketResponse: EventTicketPresenterModel): EventTicketListingViewModel {
            return EventTicketListingViewModel(
                ticketCode = eventTicketResponse.ticketCode,
                maskedTicketCode = eventTicketResponse.maskedTicketCode,
                eventName = eventTicketResponse.eventName,
                actionCode = eventTicketResponse.actionCode,
                operatorCode = eventTicketResponse.operatorResponse?.code.orZero(),
                wearableIdc = eventTicketResponse.wearableResponse?.idc ?: "",
                wearableName = eventTicketResponse.wearableResponse?.name ?: "",
                defaultLogoId = defaultListingEventTicketLogoId,
                logoUrls = listOf(
                    eventTicketResponse.eventLogoListUrl,
                    eventTicketResponse.operatorResponse?.logoListUrl ?: ""
                )
            )
        }
    }
}

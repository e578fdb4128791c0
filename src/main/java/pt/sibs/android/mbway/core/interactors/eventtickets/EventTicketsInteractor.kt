/*
 * Turns presenter requests for event tickets and wearables into calls on EventTicketsGateway, each
 * one carrying the PIN, and wraps each reply in a presenter response passed through withStatusOf
 * before it reaches the caller's block. Listing also derives flags from the returned page: whether
 * any wearable came back, whether more results exist and whether the active-ticket limit was
 * reached. Deletion differs: the caller's block is handed to the gateway, so it gets the gateway's
 * BaseSDKResponse directly. No state is kept besides the gateway.
 */
package pt.sibs.android.mbway.core.interactors.eventtickets

import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.presentermodels.eventtickets.associateticket.AssociateTicketPresenterRequest
import pt.sibs.android.mbway.core.presentermodels.eventtickets.associateticket.AssociateTicketPresenterResponse
import pt.sibs.android.mbway.core.presentermodels.eventtickets.listing.EventTicketsListPresenterRequest
import pt.sibs.android.mbway.core.presentermodels.eventtickets.listing.EventTicketsListPresenterResponse
import pt.sibs.android.mbway.core.presentermodels.eventtickets.manageticket.DeleteTicketPresenterRequest
import pt.sibs.android.mbway.core.presentermodels.eventtickets.manageticket.ManageTicketPresenterRequest
import pt.sibs.android.mbway.core.presentermodels.eventtickets.manageticket.ManageTicketPresenterResponse
import pt.sibs.android.mbway.core.presentermodels.eventtickets.wearablelist.SearchWearablesPresenterRequest
import pt.sibs.android.mbway.core.presentermodels.eventtickets.wearablelist.SearchWearablesPresenterResponse
import pt.sibs.android.mbway.repositories.gateway.EventTicketsGateway
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class EventTicketsInteractor {

    /**
     * This is the concrete EventTicketsGateway, not a contract type, so a replacement must be that
     * class or a subclass of it.
     */
    var gateway = EventTicketsGateway()

    fun getEventTicketsList(request: EventTicketsListPresenterRequest, callback: (EventTicketsListPresenterResponse) -> Unit) {
        // The status enum is sent as its status value. hasWearables turns true as soon as the page
        // holds one wearable, and an empty list gives false.
        gateway.getEventTickets(request.pin, request.eventTicketStatus.status, request.eventTicketCode) { page ->
            callback(EventTicketsListPresenterResponse(
                hasWearables = page.wearables.isNotEmpty(),
                moreResultsIndicator = page.moreResults,
                activeTicketsLimitReached = page.limitReached,
                eventTicketsList = page.tickets
            ).withStatusOf(page))
        }
    }

    fun searchWearables(request: SearchWearablesPresenterRequest, completionBlock: (SearchWearablesPresenterResponse) -> Unit) {
        // The gateway answers with a status and the wearables as separate values; the list goes
        // into the response and the status goes through withStatusOf.
        gateway.searchWearables(request.pin) { status, wearables ->
            completionBlock(SearchWearablesPresenterResponse(wearables).withStatusOf(status))
        }
    }

    fun associateTicket(request: AssociateTicketPresenterRequest, completionBlock: (AssociateTicketPresenterResponse) -> Unit) {
        // Ticket, wearable and PIN are sent as given, and the answer is a bare
        // AssociateTicketPresenterResponse filled only by withStatusOf.
        gateway.addEventTicket(request.ticket, request.wearable, request.pin) { response ->
            completionBlock(AssociateTicketPresenterResponse().withStatusOf(response))
        }
    }

    fun manageTicket(request: ManageTicketPresenterRequest, completionBlock: (ManageTicketPresenterResponse) -> Unit) {
        gateway.manageEventTicket(request.ticketCode, request.wearableToken, request.pin) { response ->
            completionBlock(ManageTicketPresenterResponse().withStatusOf(response))
        }
    }

    fun deleteTicket(request: DeleteTicketPresenterRequest, completionBlock: (BaseSDKResponse) -> Unit) {
        gateway.deleteEventTicket(request.ticketCode, request.pin, completionBlock)
    }
}

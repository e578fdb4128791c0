/*
 * Loads a page of event tickets from the backend SDK and converts each into the presenter model,
 * and also adds, manages and deletes single tickets. A page load makes two SDK calls in sequence:
 * tickets first, then the holder's wearables, so each ticket that names a wearable token can be
 * linked to its wearable. The single-ticket actions return only the status, through response.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.presentermodels.eventtickets.EventTicketPresenterModel
import pt.sibs.android.mbway.core.presentermodels.operator.OperatorPresenterModel
import pt.sibs.android.mbway.core.presentermodels.wearables.WearablePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumEventTicketStatus
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.server.Backend
import sibs.intra.sw.mbwaysdk.implementation.services.model.WearableObject

class EventTicketsGateway {

    /**
     * moreResults and limitReached are passed on unchanged from the SDK's ticket call.
     */
    class EventTicketsPage(
        val tickets: List<EventTicketPresenterModel>,
        val wearables: List<WearablePresenterModel>,
        val moreResults: Boolean,
        val limitReached: Boolean
    ) : BaseSDKResponse()

    /** The page of tickets, each with its wearable filled from the holder's wearables. */
    fun getEventTickets(pin: String, status: String, afterTicketCode: String?, callback: (EventTicketsPage) -> Unit) {
        /**
         * The page carries the ticket call's status, and the wearable search is used only for its
         * list. The PIN is sent to both calls.
         */
        MBWayAppSDK.getEventTickets(pin, status, afterTicketCode) { statusCode, tickets, moreResults, limitReached ->
            searchWearables(pin) { _, wearables ->
                callback(EventTicketsPage(tickets.map { toPresenterModel(it, wearables) }, wearables, moreResults, limitReached)
                    .withSDKStatus(statusCode))
            }
        }
    }

    fun searchWearables(pin: String, callback: (BaseSDKResponse, List<WearablePresenterModel>) -> Unit) {
        // Each WearableObject maps to a WearablePresenterModel through toPresenterModel, keeping
        // the SDK's order.
        MBWayAppSDK.searchWearables(pin) { statusCode: String, wearables: List<WearableObject> ->
            callback(BaseSDKResponse().withSDKStatus(statusCode), wearables.map { toPresenterModel(it) })
        }
    }

    fun addEventTicket(ticketCode: String, wearableToken: String?, pin: String, callback: (BaseSDKResponse) -> Unit) {
        // A null wearableToken is passed on to the SDK as null.
        MBWayAppSDK.addEventTicket(ticketCode, wearableToken, pin) { callback(response(it)) }
    }

    fun manageEventTicket(ticketCode: String, wearableToken: String?, pin: String, callback: (BaseSDKResponse) -> Unit) {
        MBWayAppSDK.manageEventTicket(ticketCode, wearableToken, pin) { callback(response(it)) }
    }

    fun deleteEventTicket(ticketCode: String, pin: String, callback: (BaseSDKResponse) -> Unit) {
        MBWayAppSDK.deleteEventTicket(ticketCode, pin) { callback(response(it)) }
    }

    /**
     * Wraps a bare status code for the actions that return nothing else.
     */
    private fun response(statusCode: String) = BaseSDKResponse().withSDKStatus(statusCode)

    /**
     * The arguments follow the presenter model's order: token, idc, name, image URL, state.
     */
    private fun toPresenterModel(wearable: WearableObject) = WearablePresenterModel(
        wearable.wearableToken, wearable.idc, wearable.wearableName, wearable.wearableImageUrl, wearable.wearableState
    )

    /**
     * The masked code replaces all but the last four characters with stars, so 'ABCDEF1234' shows
     * as '******1234'. The bar code and QR code both carry the plain ticket code, and the
     * association state is '1' when the ticket has a wearable token and '0' otherwise. Fields the
     * SDK ticket lacks get fixed values such as country 'PT', empty strings and zero coordinates.
     * The wearable is the first in the list whose token matches, or null.
     */
    private fun toPresenterModel(ticket: Backend.EventTicket, wearables: List<WearablePresenterModel>) = EventTicketPresenterModel(
        ticketCode = ticket.ticketCode,
        maskedTicketCode = "*".repeat(ticket.ticketCode.length - 4) + ticket.ticketCode.takeLast(4),
        ticketType = ticket.ticketType,
        ticketZone = ticket.zone,
        ticketSeat = ticket.seat,
        ticketState = EnumEventTicketStatus.getStatus(ticket.state),
        ticketAssociationState = if (ticket.wearableToken != null) "1" else "0",
        ticketAssociationDate = ticket.associationDate?.toString() ?: "",
        ticketBarCode = ticket.ticketCode,
        ticketQRCode = ticket.ticketCode,
        eventCode = ticket.eventCode,
        eventName = ticket.eventName,
        eventBeginDate = ticket.beginDate.toString(),
        eventEndDate = ticket.endDate.toString(),
        eventLocal = ticket.local,
        eventAddressLine1 = ticket.local,
        eventAddressLine2 = "",
        eventCity = ticket.city,
        eventCountry = "PT",
        eventPostcode = "",
        eventLatitude = 0.0,
        eventLongitude = 0.0,
        eventDesc = ticket.eventName,
        eventUrl = "",
        eventLogoUrl = "",
        eventLogoListUrl = "",
        actionCode = "",
        operatorResponse = OperatorPresenterModel(ticket.operatorCode, ticket.operatorName, "", "", "", ""),
        wearableResponse = ticket.wearableToken?.let { token -> wearables.firstOrNull { it.token == token } }
    )
}

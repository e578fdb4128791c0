package pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.ticketdetails

import pt.sibs.android.mbway.core.presentermodels.eventtickets.EventTicketPresenterModel

/**
 * Data class that defines how the event ticket details are presented
 * and what event ticket details should be presented
 *
 * @param ticketCode Code of the ticket
 * @param maskedTicketCode Masked code of the ticket
 * @param ticketType Type of the ticket
 * @param ticketZone Zone of the ticket
 * @param ticketSeat Seat 
 * @param ticketState Current state of the ticket
 * @param ticketAssociationState Current association state of the ticket
 * @param ticketAssociationDate Date when the ticket was associated
 * @param ticketQRCode QR code of the ticket
 * @param ticketBarCode Bar code of the ticket
 * @param eventCode Event code of the event to which the ticket is associated
 * @param eventName Name of the event to which the ticket is associated
 * @param eventBeginDate Date when the event begins
 * @param eventEndDate Date when the event ends
 * @param eventLocal Name of the local where the event takes place
 * @param eventAddressLine1 1st line of the postal address
 * @param eventAddressLine2 2nd line of the postal address
 * @param eventCity Name of the city where the event takes place
 * @param eventCountry Name of the country where the event takes place
 * @param eventPostcode Postal code of the address where the event takes place
 * @param eventLatitude Latitude of the address where the event takes place
 * @param eventLongitude Longitude of the address where the event takes place
 * @param eventDesc Event text description
 * @param eventUrl Event website URL
 * @param eventLogoUrl Event logo image URL
 * @param eventLogoListUrl Event logo list image URL
 * @param actionCode Action code of the ticket
 * @param operator Operator of the ticket
 * @param wearable Wearable device associated with the ticket
 */
data class TicketViewModel (
    val ticketCode: String = "",
    val maskedTicketCode: String = "",
    val ticketType: String = "",
    val ticketZone: String = "",
    val ticketSeat: String = "",
    val ticketState: String = "",
    val ticketAssociationState: String = "",
    val ticketAssociationDate: String = "",
    val ticketQRCode: String = "",
    val ticketBarCode: String = "",
    val eventCode: String = "",
    val eventName: String = "",
    val eventBeginDate: String = "",
    val eventEndDate: String = "",
    val eventLocal: String = "",
    val eventAddressLine1: String = "",
    val eventAddressLine2: String = "",
    val eventCity: String = "",
    val eventCountry: String = "",
    val eventPostcode: String = "",
    val eventLatitude: Double? = null,
    val eventLongitude: Double? = null,
    val eventDesc: String = "",
    val eventUrl: String = "",
    val eventLogoUrl: String = "",
    val eventLogoListUrl: String = "",
    val actionCode: String = "",
    val operator: TicketOperatorViewModel? = null,
    val wearable: TicketWearableViewModel? = null,
) {
    /**
     * Construct the event's view model from its presenter model
     */
    constructor(ticket: EventTicketPresenterModel) : this(
        ticketCode = ticket.ticketCode,
        maskedTicketCode = ticket.maskedTicketCode,
        ticketType = ticket.ticketType,
        ticketZone = ticket.ticketZone,
        ticketSeat = ticket.ticketSeat,
        ticketState = ticket.ticketState.status,
        ticketAssociationState = ticket.ticketAssociationState,
        ticketAssociationDate = ticket.ticketAssociationDate,
        ticketQRCode = ticket.ticketQRCode,
        ticketBarCode = ticket.ticketBarCode,
        eventCode = ticket.eventCode,
        eventName = ticket.eventName,
        eventBeginDate = ticket.eventBeginDate,
        eventEndDate = ticket.eventEndDate,
        eventLocal = ticket.eventLocal,
        eventAddressLine1 = ticket.eventAddressLine1,
        eventAddressLine2 = ticket.eventAddressLine2,
        eventCity = ticket.eventCity,
        eventCountry = ticket.eventCountry,
        eventPostcode = ticket.eventPostcode,
        eventLatitude = ticket.eventLatitude,
        eventLongitude = ticket.eventLongitude,
        eventDesc = ticket.eventDesc,
        eventUrl = ticket.eventUrl,
        eventLogoUrl = ticket.eventLogoUrl,
        eventLogoListUrl = ticket.eventLogoListUrl,
        actionCode = ticket.actionCode,
        operator = ticket.operatorResponse?.let { TicketOperatorViewModel(it) },
        wearable = ticket.wearableResponse?.let { TicketWearableViewModel(it) }
    )
}

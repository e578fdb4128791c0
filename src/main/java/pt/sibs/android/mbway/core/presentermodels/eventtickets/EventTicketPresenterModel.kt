/*
 * Holds one event ticket as an immutable value for the presentation layer, pairing the ticket and
 * its event with optional operator and wearable models.
 */
package pt.sibs.android.mbway.core.presentermodels.eventtickets

import pt.sibs.android.mbway.core.presentermodels.operator.OperatorPresenterModel
import pt.sibs.android.mbway.core.presentermodels.wearables.WearablePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumEventTicketStatus

/**
 * As a data class, equals, hashCode and copy use every constructor property, so tickets differing
 * only in operator or wearable model compare unequal; only those two models may be null, and the
 * event coordinates alone are Doubles.
 */
data class EventTicketPresenterModel(

    val ticketCode: String,
    val maskedTicketCode: String,
    val ticketType: String,
    val ticketZone: String,
    val ticketSeat: String,
    val ticketState: EnumEventTicketStatus,
    val ticketAssociationState: String,
    val ticketAssociationDate: String,
    val ticketBarCode: String,
    val ticketQRCode: String,
    val eventCode: String,
    val eventName: String,
    val eventBeginDate: String,
    val eventEndDate: String,
    val eventLocal: String,
    val eventAddressLine1: String,
    val eventAddressLine2: String,
    val eventCity: String,
    val eventCountry: String,
    val eventPostcode: String,
    val eventLatitude: Double,
    val eventLongitude: Double,
    val eventDesc: String,
    val eventUrl: String,
    val eventLogoUrl: String,
    val eventLogoListUrl: String,
    val actionCode: String,

    val operatorResponse: OperatorPresenterModel?,
    val wearableResponse: WearablePresenterModel?
)

/*
 * Immutable data class holding a PIN, two boolean flags, a ticket status and an optional ticket
 * code that defaults to null.
 */
package pt.sibs.android.mbway.core.presentermodels.eventtickets.listing

import pt.sibs.android.mbway.core.shared.enums.EnumEventTicketStatus

data class EventTicketsListPresenterRequest(
    val pin: String,
    val touchId: Boolean,
    val silentPinFlag: Boolean,
    val eventTicketStatus: EnumEventTicketStatus,
    val eventTicketCode: String? = null
)

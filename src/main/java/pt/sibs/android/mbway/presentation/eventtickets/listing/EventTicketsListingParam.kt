/*
 * Holds an optional ticket-status filter for the listing, null by default, in a Serializable
 * class.
 */
package pt.sibs.android.mbway.presentation.eventtickets.listing

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.EnumEventTicketStatus

data class EventTicketsListingParam(
    val filterEventTicketStatus: EnumEventTicketStatus? = null,
) : Serializable

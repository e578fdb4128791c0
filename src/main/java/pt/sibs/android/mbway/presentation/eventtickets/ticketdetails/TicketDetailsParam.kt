/*
 * Input for the details screen: the ticket, a wearables flag, and a message whose non-blank value
 * marks the ticket as changed.
 */
package pt.sibs.android.mbway.presentation.eventtickets.ticketdetails

import java.io.Serializable

import pt.sibs.android.mbway.core.presentermodels.eventtickets.EventTicketPresenterModel

data class TicketDetailsParam(
    val ticket: EventTicketPresenterModel,
    val hasWearables: Boolean = false,
    var snackBarMessage: String = ""
): Serializable

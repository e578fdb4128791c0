/*
 * Immutable data class holding a ticket code, a PIN and two boolean flags.
 */
package pt.sibs.android.mbway.core.presentermodels.eventtickets.manageticket

data class DeleteTicketPresenterRequest(
    val ticketCode: String,
    val pin: String,
    val touchId: Boolean,
    val silentPin: Boolean
)

/*
 * Immutable request for associating a ticket, where only wearable is optional and defaults to
 * null.
 */
package pt.sibs.android.mbway.core.presentermodels.eventtickets.associateticket

data class AssociateTicketPresenterRequest(
    val ticket: String,
    val wearable: String? = null,
    val pin: String,
    val touchId: Boolean,
    val silentPinFlag: Boolean
)

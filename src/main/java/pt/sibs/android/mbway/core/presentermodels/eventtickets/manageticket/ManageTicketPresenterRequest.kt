/*
 * Same fields as the delete request, plus an optional wearable token that defaults to null and so
 * can be omitted.
 */
package pt.sibs.android.mbway.core.presentermodels.eventtickets.manageticket

data class ManageTicketPresenterRequest(
    val ticketCode: String,
    val wearableToken: String? = null,
    val pin: String,
    val touchId: Boolean,
    val silentPin: Boolean
)

/*
 * Holds a ticket operator's code, name, notes and URLs, all nullable and defaulting to null, and
 * can copy them field by field from an operator presenter model.
 */
package pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.ticketdetails

import pt.sibs.android.mbway.core.presentermodels.operator.OperatorPresenterModel

data class TicketOperatorViewModel(
    val operatorCode: String? = null,
    val operatorName: String? = null,
    val operatorNotes: String? = null,
    val operatorLogoUrl: String? = null,
    val operatorNotificationUrl: String? = null,
    val operatorLogoListUrl: String? = null
) {
    /**
     * The argument order must match the primary constructor's parameter order.
     */
    constructor(ticketOperator: OperatorPresenterModel) : this(
        ticketOperator.code,
        ticketOperator.name,
        ticketOperator.notes,
        ticketOperator.logoUrl,
        ticketOperator.notificationUrl,
        ticketOperator.logoListUrl
    )
}

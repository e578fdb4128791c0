/*
 * Serializable launch argument for associate-ticket; the add-ticket flow sets only the code and
 * wearables flag, leaving ticketDetails null.
 */
package pt.sibs.android.mbway.presentation.eventtickets.associateticket

import java.io.Serializable

import pt.sibs.android.mbway.core.presentermodels.eventtickets.EventTicketPresenterModel

data class AssociateTicketParam(
    val addTicketCode: String? = null,
    val ticketDetails: EventTicketPresenterModel? = null,
    val hasWearables: Boolean = false
) : Serializable

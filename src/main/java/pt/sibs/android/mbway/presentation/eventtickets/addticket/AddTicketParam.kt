/*
 * Serializable launch argument for the add-ticket screen; hasWearables is false unless set.
 */
package pt.sibs.android.mbway.presentation.eventtickets.addticket

import java.io.Serializable

data class AddTicketParam(val hasWearables: Boolean = false) : Serializable

/*
 * Bundles the ticket to manage with a flag telling whether wearables exist, and implements
 * Serializable.
 */
package pt.sibs.android.mbway.presentation.eventtickets.manageticket

import java.io.Serializable

import pt.sibs.android.mbway.core.presentermodels.eventtickets.EventTicketPresenterModel

data class ManageTicketParam(val ticket: EventTicketPresenterModel, val hasWearables: Boolean): Serializable

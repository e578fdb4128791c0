/*
 * Serializable bundle of nullable title, description and icon strings plus a non-null wearables
 * flag.
 */
package pt.sibs.android.mbway.presentation.eventtickets.success

import java.io.Serializable

data class AssociateTicketSuccessParam (
    val title: String?,
    val description: String?,
    val icon: String?,
    val hasWearables: Boolean
): Serializable

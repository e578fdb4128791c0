/*
 * Turns an event web address into an ACTION_VIEW intent and starts it from the router's activity,
 * leaving all other navigation to BaseComposeRouter; with no activity attached, nothing is
 * launched.
 */
package pt.sibs.android.mbway.presentation.eventtickets.ticketdetails

import android.content.Intent
import android.net.Uri

import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter

class TicketDetailsRouter(view: TicketDetailsContract.View) : BaseComposeRouter(view),
    TicketDetailsContract.Router {
    override fun goToEventSite(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse(url))

        activity?.also { it.startActivity(intent) }
    }
}

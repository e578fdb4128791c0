/*
 * Declares what the ticket-details view model needs from its screen and router: the view shows
 * snack bars and supplies the screen's TicketDetailsParam, and the router opens an event web
 * address.
 */
package pt.sibs.android.mbway.presentation.eventtickets.ticketdetails

import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouterContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

interface TicketDetailsContract {
    interface View: BaseComposeViewContract {
        fun showSnackBar(message: String, mode: TopSnackBar.Mode = TopSnackBar.Mode.DEFAULT)
        val param: TicketDetailsParam
    }

    interface Router: BaseComposeRouterContract {
        fun goToEventSite(url: String)
    }
}

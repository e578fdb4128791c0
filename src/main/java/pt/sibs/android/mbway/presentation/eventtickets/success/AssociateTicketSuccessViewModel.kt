/*
 * Builds a view model whose router defaults to a BaseComposeRouter made from the same view, and
 * replaces the default back navigation with a fixed destination.
 */
package pt.sibs.android.mbway.presentation.eventtickets.success

import pt.sibs.android.mbway.presentation.destinations.EventTicketsListingDestination
import pt.sibs.android.mbway.presentation.eventtickets.listing.EventTicketsListingParam
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouterContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel

class AssociateTicketSuccessViewModel(
    private val view: AssociateTicketSuccessContract.View,
    router: BaseComposeRouterContract = BaseComposeRouter(view),
) : BaseComposeViewModel(router) {


    /**
     * Back always goes to the event tickets listing with a newly built default
     * EventTicketsListingParam, so it carries nothing over from this screen's param.
     */
    override fun navigateToBack() {
        router.navigateToBack(destination = EventTicketsListingDestination.setParam(param = EventTicketsListingParam()))
    }
}

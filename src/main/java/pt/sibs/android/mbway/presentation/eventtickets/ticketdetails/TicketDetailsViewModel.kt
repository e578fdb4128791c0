/*
 * Drives the ticket details screen. It builds state from the view's param, flips the expanded
 * flag, and routes to association, management, code display, the FAQ or the event site. Deleting
 * asks the view for a PIN and calls the interactor, then returns to the listing on success or
 * shows an error. A non-blank snack bar message at start marks the ticket as changed, so back
 * navigation opens the listing instead of a plain pop.
 */
package pt.sibs.android.mbway.presentation.eventtickets.ticketdetails

import android.webkit.URLUtil

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.eventtickets.EventTicketsInteractor
import pt.sibs.android.mbway.core.presentermodels.eventtickets.manageticket.DeleteTicketPresenterRequest
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.ticketdetails.TicketViewModel
import pt.sibs.android.mbway.presentation.destinations.AssociateTicketDestination
import pt.sibs.android.mbway.presentation.destinations.EventTicketsListingDestination
import pt.sibs.android.mbway.presentation.destinations.ManageTicketDestination
import pt.sibs.android.mbway.presentation.destinations.ShowTicketCodeDestination
import pt.sibs.android.mbway.presentation.eventtickets.associateticket.AssociateTicketParam
import pt.sibs.android.mbway.presentation.eventtickets.listing.EventTicketsListingParam
import pt.sibs.android.mbway.presentation.eventtickets.manageticket.ManageTicketParam
import pt.sibs.android.mbway.presentation.eventtickets.ticketcodes.ShowTicketCodeParam
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class TicketDetailsViewModel(
    private val view: TicketDetailsContract.View,
    private val screenRouter: TicketDetailsContract.Router = TicketDetailsRouter(view),
) : BaseComposeViewModel(screenRouter) {

    private val interactor = EventTicketsInteractor()

    /**
     * State starts collapsed and wraps the param's ticket in a TicketViewModel.
     */
    private val _state = MutableStateFlow(TicketDetailsState(TicketViewModel(view.param.ticket)))
    val state = _state.asStateFlow()

    /**
     * Set only in init, and read by navigateToBack to choose the back route.
     */
    private var ticketChanged: Boolean = false

    init {
        // ifBlank turns an empty or whitespace message into null, so no snack bar is shown and
        // ticketChanged stays false.
        view.param.snackBarMessage.ifBlank { null }?.also {
            view.showSnackBar(it, TopSnackBar.Mode.SUCCESS)
            ticketChanged = true
        }
    }

    fun changeExpandedState() {
        // A new instance is needed because TicketDetailsState is a plain class compared by
        // identity; flipping isExpanded in place would leave the StateFlow value equal to itself,
        // so nothing would be emitted.
        _state.update {
            TicketDetailsState(ticket = _state.value.ticket, isExpanded = !_state.value.isExpanded)
        }
    }

    fun goToAssociateTicket() {
        screenRouter.navigateTo(AssociateTicketDestination.setParam(
            AssociateTicketParam(ticketDetails = view.param.ticket, hasWearables = view.param.hasWearables))
        )
    }

    fun goToManageTicket() {
        screenRouter.navigateTo(ManageTicketDestination.setParam(ManageTicketParam(ticket = view.param.ticket, hasWearables = view.param.hasWearables)))
    }

    fun showTicketCodes() {
        // The codes come from the state's TicketViewModel, while the other navigation targets pass
        // the raw param ticket.
        screenRouter.navigateTo(ShowTicketCodeDestination.setParam(ShowTicketCodeParam(
            barCodeNumbers = _state.value.ticket.ticketBarCode,
            qrCodeString = _state.value.ticket.ticketQRCode
        )))
    }

    fun deleteTicket() {
        // The callback's second and third values go to touchId and silentPin unchanged; a blank
        // PIN ends the flow before any loading starts or any request is sent.
        view.requestPin(
            false
        ) { PIN, isDeleteTicket, isEventSiteTicket ->
            if (PIN.isBlank()) return@requestPin

            // Request ticket deletion
            view.startLoading()
            interactor.deleteTicket(
                DeleteTicketPresenterRequest(
                    ticketCode = view.param.ticket.ticketCode,
                    pin = PIN,
                    touchId = isDeleteTicket,
                    silentPin = isEventSiteTicket
                )
            ) {
                // Loading stops before the response is handled, whatever its outcome.
                view.stopLoading()
                processResponse(it)
            }
        }
    }

    fun openEventSite() {
        // Null when the address fails URLUtil.isValidUrl, for example when it is an empty string;
        // in that case nothing opens.
        val eventUrl: String? = view.param.ticket.eventUrl.takeIf { URLUtil.isValidUrl(it) }
        eventUrl?.also { screenRouter.goToEventSite(eventUrl) }
    }

    fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.EVENT_TICKETS)
    }

    private fun processResponse(response: BaseSDKResponse) {
        // Status codes are checked here only when processGenericStatusCode returns false. SUCCESS
        // goes back to the listing with a fresh param, and any other code goes to the generic
        // error screen.
        if (!basePresenter.processGenericStatusCode(response, true, view.toBaseActivity())) {
            when (response.statusCode) {
                StatusCode.SUCCESS -> screenRouter.navigateToBack(
                    EventTicketsListingDestination.setParam(
                        EventTicketsListingParam()
                    )
                )
                else -> baseRouter.goToGenericError(response)
            }
        }
    }

    override fun navigateToBack() {
        // A changed ticket goes back to the listing destination with a new param, not to whatever
        // screen came before.
        if (ticketChanged) {
            screenRouter.navigateToBack(
                EventTicketsListingDestination.setParam(
                    EventTicketsListingParam()
                )
            )
        } else {
            screenRouter.navigateToBack()
        }
    }
}

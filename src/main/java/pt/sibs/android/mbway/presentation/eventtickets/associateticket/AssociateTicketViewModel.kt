/*
 * Drives the screen that links an event ticket to a wearable, or registers the ticket without one.
 * On creation it takes the ticket code from the screen parameters, then either fetches the
 * wearable list or goes straight to registration. Every server call follows the same pattern: ask
 * the view for a PIN, show loading, call the interactor, hide loading and pass the response to a
 * process method. Each process method lets the generic status handler act first, then navigates on
 * success or shows a generic error. The ticket code and the filtered wearable list are fields
 * shared across these calls, and the list reaches the UI through state.
 */
package pt.sibs.android.mbway.presentation.eventtickets.associateticket

import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.eventtickets.EventTicketsInteractor
import pt.sibs.android.mbway.core.presentermodels.eventtickets.associateticket.AssociateTicketPresenterRequest
import pt.sibs.android.mbway.core.presentermodels.eventtickets.associateticket.AssociateTicketPresenterResponse
import pt.sibs.android.mbway.core.presentermodels.eventtickets.manageticket.ManageTicketPresenterRequest
import pt.sibs.android.mbway.core.presentermodels.eventtickets.manageticket.ManageTicketPresenterResponse
import pt.sibs.android.mbway.core.presentermodels.eventtickets.wearablelist.SearchWearablesPresenterRequest
import pt.sibs.android.mbway.core.presentermodels.eventtickets.wearablelist.SearchWearablesPresenterResponse
import pt.sibs.android.mbway.core.presentermodels.wearables.WearablePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.WearableState
import pt.sibs.android.mbway.presentation.destinations.AssociateTicketSuccessDestination
import pt.sibs.android.mbway.presentation.destinations.TicketDetailsDestination
import pt.sibs.android.mbway.presentation.eventtickets.success.AssociateTicketSuccessParam
import pt.sibs.android.mbway.presentation.eventtickets.ticketdetails.TicketDetailsParam
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouterContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel
import pt.sibs.android.mbway.repositories.sdk.converters.EventTicketsConverter

class AssociateTicketViewModel(
    private val view: AssociateTicketContract.View,
    router: BaseComposeRouterContract = BaseComposeRouter(view),
) : BaseComposeViewModel(router) {
    /**
     * Created here rather than passed in, so each view model owns its own interactor.
     */
    private val ticketInteractor = EventTicketsInteractor()

    /**
     * Holds the converted wearable list; it is replaced as a whole each time a wearable search
     * succeeds.
     */
    private val _state = MutableStateFlow(AssociateTicketState())
    val state = _state.asStateFlow()

    /**
     * Set by getTicket during init, before any request reads it, and stays empty when the
     * parameters carry neither ticket details nor an add code.
     */
    private var ticket: String = ""
    /**
     * Keeps only the active wearables from the last successful search; processManageTicketResponse
     * looks the chosen token up here to get its name.
     */
    private var wearableList: List<WearablePresenterModel> = emptyList()

    /**
     * getTicket must run first because both branches end up building requests from the ticket
     * field.
     */
    init {
        getTicket()
        if (view.param.hasWearables) {
            getWearableList()
        } else {
            registerTicket()
        }
    }

    /**
     * An empty PIN is treated as the user cancelling, so the screen is closed instead of
     * searching. The callback's second and third values are forwarded as the touch id flag and the
     * silent PIN.
     */
    private fun getWearableList() {
        view.requestPin { pin, shouldChange, lastPin ->
            if(pin.isEmpty()) {
                router.navigateToBack()
            } else {
                view.startLoading()
                ticketInteractor.searchWearables(
                    request = SearchWearablesPresenterRequest(
                        pin = pin,
                        touchId = shouldChange,
                        silentPin = lastPin,
                    ),
                    completionBlock = {
                        view.stopLoading()
                        processWearableListResponse(it)
                    },
                )
            }

        }
    }

    /**
     * A null token registers the ticket with no wearable. A blank PIN only closes the screen when
     * there is no token; with a token the user stays on the list and can pick again.
     */
    private fun registerTicket(
        token: String? = null,
    ) {
        view.requestPin(false) { pin, shouldChange, lastPin ->
            if (pin.isBlank()) {
                if (token.isNullOrBlank()) {
                    router.navigateToBack()
                }
            } else {
                view.startLoading()
                ticketInteractor.associateTicket(
                    request = AssociateTicketPresenterRequest(
                        ticket = ticket,
                        wearable = token,
                        pin = pin,
                        touchId = shouldChange,
                        silentPinFlag = lastPin,
                    ),
                    completionBlock = {
                        view.stopLoading()
                        processAssociateTicketResponse(it)
                    }
                )
            }
        }
    }

    /**
     * Moves an already registered ticket to another wearable; a blank PIN just ends the callback
     * and leaves the list on screen.
     */
    private fun manageTicket(
        token: String,
    ) {
        view.requestPin(false) { pin, shouldChange, lastPin ->
            if (pin.isBlank()) return@requestPin

            view.startLoading()
            ticketInteractor.manageTicket(
                request = ManageTicketPresenterRequest(
                    ticketCode = ticket,
                    wearableToken = token,
                    pin = pin,
                    touchId = shouldChange,
                    silentPin = lastPin,
                ),
                completionBlock = {
                    view.stopLoading()
                    processManageTicketResponse(it, token)
                },
            )
        }
    }

    /**
     * Ticket details in the parameters mean an existing ticket is being managed, so a click moves
     * it; otherwise the click registers the new ticket with that wearable.
     */
    fun onWearableClick(token: String) {
        if (view.param.ticketDetails != null) {
            manageTicket(token)
        } else {
            registerTicket(token)
        }
    }

    /**
     * When managing an existing ticket, continuing without a wearable just leaves; for a new
     * ticket it registers with a null token, which asks for a PIN again.
     */
    fun onContinueWithoutWearable() {
        if (view.param.ticketDetails != null) {
            router.navigateToBack()
        } else {
            registerTicket()
        }
    }

    fun navigateToFaq() {
        baseRouter.goToFaq(EnumFeatures.EVENT_TICKETS)
    }

    private fun processWearableListResponse(response: SearchWearablesPresenterResponse) {
        // A true result means the generic handler already dealt with the status, so nothing else
        // runs.
        if (basePresenter.processGenericStatusCode(response, true, view.toBaseActivity())) {
            return
        }
        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                // Only wearables whose state equals the ACTIVE code are kept; for example, three
                // wearables with one active yield a one-item list for both the field and the UI.
                wearableList = response.wearableList.filter { wearable ->
                    wearable.state == WearableState.ACTIVE.code
                }
                _state.update { AssociateTicketState(EventTicketsConverter.convertWearableList(wearableList)) }
                // If no active wearable remains, this continues as without a wearable, so the
                // user is not left on an empty list.
                if(wearableList.isEmpty()) {
                    onContinueWithoutWearable()
                }

            }
            else -> {
                // On failure the generic error is shown and this screen is closed, since there is
                // no list to choose from.
                baseRouter.goToGenericError(response)
                router.navigateToBack()
            }
        }
    }

    private fun processAssociateTicketResponse(response: AssociateTicketPresenterResponse) {
        if (basePresenter.processGenericStatusCode(response, true, view.toBaseActivity())) {
            return
        }
        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                // The success screen takes its title and icon from the response, uses
                // statusMessage as the description and carries hasWearables through.
                router.navigateTo(
                    AssociateTicketSuccessDestination.setParam(
                        AssociateTicketSuccessParam(
                            title = response.title,
                            description = response.statusMessage,
                            icon = response.icon,
                            hasWearables = view.param.hasWearables,
                        )
                    )
                )
            }
            else -> {
                baseRouter.goToGenericError(response)
                router.navigateToBack()
            }
        }
    }

    private fun processManageTicketResponse(response: ManageTicketPresenterResponse, wearableToken: String) {
        if (basePresenter.processGenericStatusCode(response, true, view.toBaseActivity())) {
            return
        }
        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                // Searched in the filtered list, so the result is null when the token is not among
                // the active wearables.
                val wearable = wearableList.firstOrNull { it.token == wearableToken }
               router.navigateToBack(
                   TicketDetailsDestination.setParam(
                       view.param.ticketDetails?.let {
                           TicketDetailsParam(
                               ticket = it.copy(
                                   wearableResponse = wearable,
                                   ticketAssociationDate = (Date().time / SDKUtils.timestampMultiplier).toString()
                               ),
                               hasWearables = view.param.hasWearables,
                               snackBarMessage = view.context.getString(R.string.ticketsManagementAssociateTicketToNewWearableMessage) + " " + wearable?.name
                           )
                       }
                   )
               )
            }
            else -> {
                // Unlike the other failures, this one does not close the screen, so the user stays
                // on the wearable list and can retry.
                baseRouter.goToGenericError(response)
            }
        }
    }

    private fun getTicket() {
        // Ticket details take precedence over addTicketCode; when both are absent the ticket
        // becomes an empty string.
        ticket = if (view.param.ticketDetails != null) {
            view.param.ticketDetails!!.ticketCode
        } else {
            view.param.addTicketCode ?: ""
        }
    }
}

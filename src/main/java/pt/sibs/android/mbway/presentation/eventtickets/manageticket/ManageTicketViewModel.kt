/*
 * Drives a screen for managing where an event ticket is bound. On creation it asks for a PIN and
 * loads the user's wearables into a state flow, keeping the active ones plus the one the ticket is
 * already bound to. The screen can then change the selected wearable and either detach the ticket
 * or rebind it to the selection, and each of these asks for a PIN again. Interactor callbacks pass
 * results to one of two processResponse overloads. Each first defers to the shared generic
 * status-code check, then either fills the state or navigates back to ticket details with an
 * updated ticket and a snackbar message.
 */
package pt.sibs.android.mbway.presentation.eventtickets.manageticket

import java.util.Date

import androidx.annotation.StringRes

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.eventtickets.EventTicketsInteractor
import pt.sibs.android.mbway.core.presentermodels.eventtickets.manageticket.ManageTicketPresenterRequest
import pt.sibs.android.mbway.core.presentermodels.eventtickets.wearablelist.SearchWearablesPresenterRequest
import pt.sibs.android.mbway.core.presentermodels.eventtickets.wearablelist.SearchWearablesPresenterResponse
import pt.sibs.android.mbway.core.presentermodels.wearables.WearablePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.WearableState
import pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.ticketdetails.TicketWearableViewModel
import pt.sibs.android.mbway.presentation.destinations.TicketDetailsDestination
import pt.sibs.android.mbway.presentation.eventtickets.ticketdetails.TicketDetailsParam
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouterContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel
import pt.sibs.android.mbway.repositories.sdk.converters.EventTicketsConverter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * ViewModel for the Manage Ticket screen (functional logic behind the view)
 */
class ManageTicketViewModel(
    val view: ManageTicketContract.View,
    router: BaseComposeRouterContract = BaseComposeRouter(view)
) : BaseComposeViewModel(router) {

    private val ticketsInteractor: EventTicketsInteractor = EventTicketsInteractor()
    /**
     * Built once from the ticket's bound wearable and never replaced here, so the detach message
     * always names the wearable the screen opened with.
     */
    private val currentWearable: TicketWearableViewModel = TicketWearableViewModel(view.param.ticket.wearableResponse)
    /**
     * Selected and current start as the same object, so changeWearable before any updateSelected
     * sends the current wearable's token.
     */
    private val _state: MutableStateFlow<ManageTicketState> = MutableStateFlow(
        ManageTicketState(
            selectedWearable = currentWearable,
            currentAssociatedWearable = currentWearable
        ))
    val state = _state.asStateFlow()
    /**
     * Holds the unfiltered list from the last successful search. The rebind result is looked up
     * here by token, so it stays empty until the list load succeeds.
     */
    private var wearablePresenterList: List<WearablePresenterModel> = emptyList()

    /**
     * Runs at construction and reads view.param, so the view must already carry its param when
     * this view model is created.
     */
    init {
        getWearableList()
    }

    /**
     * Disassociate a ticket from a wearable device
     */
    fun disassociateTicket() {
        // An empty PIN ends the callback before any loading indicator or request, leaving the
        // screen unchanged.
        view.requestPin(false) { pin, useFingerprint, pinKeyboardUsed ->
            if (pin.isEmpty()) {
                return@requestPin
            }

            // Request the ticket's disassociation from its current wearable
            view.startLoading()
            // No wearableToken is sent, and newWearable is null below, so the ticket handed back
            // to details has no wearableResponse.
            ticketsInteractor.manageTicket(
                ManageTicketPresenterRequest(
                    ticketCode = view.param.ticket.ticketCode,
                    pin = pin,
                    touchId = useFingerprint,
                    silentPin = pinKeyboardUsed
                )
            ) { response ->
                view.stopLoading()

                // Treat server response according to the returned status code
                processResponse(
                    newWearable = null,
                    response = response,
                    snackBarMessage = createMessage(
                        text = R.string.ticketsManagementDisassociateTicketFromWearableMessage,
                        wearableName = currentWearable.name.orEmpty()
                    )
                )
            }
        }
    }

    /**
     * Disassociate a ticket from the current wearable device and associate it to a new wearable device
     */
    fun changeWearable() {
        view.requestPin(false) { pin, useFingerprint, pinKeyboardUsed ->
            if (pin.isEmpty()) {
                return@requestPin
            }

            // Rebind the ticket to the selected wearable's token
            view.startLoading()
            // The token is read when the PIN callback runs. The response callback reads
            // selectedWearable again, so a selection changed while the request is in flight
            // affects the message and returned ticket but not the request.
            ticketsInteractor.manageTicket(
                ManageTicketPresenterRequest(
                    ticketCode = view.param.ticket.ticketCode,
                    wearableToken = state.value.selectedWearable.token,
                    pin = pin,
                    touchId = useFingerprint,
                    silentPin = pinKeyboardUsed
                )
            ) { response ->
                view.stopLoading()

                // Treat server response according to the returned status code
                processResponse(
                    newWearable = state.value.selectedWearable,
                    response = response,
                    snackBarMessage = createMessage(
                        text = R.string.ticketsManagementAssociateTicketToNewWearableMessage,
                        wearableName = state.value.selectedWearable.name.orEmpty()
                    )
                )
            }
        }
    }

    /**
     * Update the selected wearable device for the ticket rebind
     * @param wearable selected wearable device
     */
    fun updateSelected(wearable: TicketWearableViewModel) {
        // Only selectedWearable is replaced; the list and loading flag keep their values.
        _state.update {
            _state.value.copy(
                selectedWearable = wearable
            )
        }
    }

    fun navigateToFaq() {
        baseRouter.goToFaq(feature = EnumFeatures.EVENT_TICKETS)
    }

    /**
     * Retrieve wearable devices list
     */
    private fun getWearableList() {
        view.requestPin { pin, useFingerprint, pinKeyboardUsed ->
            if (pin.isEmpty()) {
                // Without a PIN the list cannot be loaded, so the screen is left instead of
                // showing an empty selection.
                router.navigateToBack()
                return@requestPin
            }
            view.startLoading()
            ticketsInteractor.searchWearables(
                request = SearchWearablesPresenterRequest(
                    pin = pin,
                    touchId = useFingerprint,
                    silentPin = pinKeyboardUsed
                )
            ) { response ->
                view.stopLoading()

                // Treat server response according to the returned status code
                processResponse(response)
            }
        }
    }

    private fun processResponse(response: SearchWearablesPresenterResponse) {
        // If there's a generic error, show an error dialog
        if (basePresenter.processGenericStatusCode(
                response = response,
                finishAct = true,
                view = view.toBaseActivity()
            )
        ) {
            // A true result means the shared check already handled the status, so nothing below
            // runs and loading stays as it was.
            return
        }

        _state.update {
            it.copy(
                loading = false
            )
        }

        // If everything goes well...
        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                // Kept unfiltered so that the token lookup after a rebind can match any wearable
                // the search returned.
                wearablePresenterList = response.wearableList
                // Example: A active, B inactive but bound to this ticket, C inactive gives a list
                // of A and B.
                _state.update {
                    _state.value.copy(
                        // Only active wearables and the one currently bound to the ticket
                        wearableList = EventTicketsConverter.convertWearableList(
                            response.wearableList.filter { wearablePresenterModel ->
                                wearablePresenterModel.state == WearableState.ACTIVE.code
                                        || wearablePresenterModel.token == view.param.ticket.wearableResponse?.token
                            }
                        )
                    )
                }
            }

            // If there's an error...
            else -> {
                // Shows the generic error and then leaves the screen, since it has nothing to
                // manage without the list.
                baseRouter.goToGenericError(response)
                router.navigateToBack()
            }
        }
    }

    /**
     * Shared by detach and rebind. newWearable is null for a detach and the selected wearable for
     * a rebind.
     */
    private fun processResponse(
        newWearable: TicketWearableViewModel?,
        response: BaseSDKResponse,
        snackBarMessage: String
    ) {
        // If there's a generic error, show an error dialog
        if (basePresenter.processGenericStatusCode(
                response = response,
                finishAct = true,
                view = view.toBaseActivity()
            )
        ) {
            return
        }

        // If everything goes well...
        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                // Returns to ticket details with a copy of the incoming ticket, so fields other
                // than association date and wearable come from the param unchanged.
                router.navigateToBack(
                    destination = TicketDetailsDestination.setParam(
                        param = TicketDetailsParam(
                            ticket = view.param.ticket.copy(
                                ticketAssociationDate = (Date().time / SDKUtils.timestampMultiplier).toString(),
                                wearableResponse = newWearable?.let { selectedWearable ->
                                    wearablePresenterList.find { wearablePresenterModel -> wearablePresenterModel.token == selectedWearable.token }
                                }
                            ),
                            hasWearables = view.param.hasWearables,
                            snackBarMessage = snackBarMessage
                        )
                    )
                )
            }

            // If there's an error...
            else -> {
                // Unlike a failed list load, the screen stays open here, so the user can try
                // again.
                baseRouter.goToGenericError(response)
            }
        }
    }

    /**
     * Append a message to a wearable name
     * @param text message to show before wearable name
     * @param wearableName selected wearable device name
     */
    private fun createMessage(@StringRes text: Int, wearableName: String): String {
        // Joins the resolved string and the name with one space; an empty name leaves a trailing
        // space.
        return "${view.context.getString(text)} $wearableName"
    }
}

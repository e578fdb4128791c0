/*
 * Loads the user's event tickets behind a PIN prompt, fetches further pages on demand and
 * publishes the screen's state through a StateFlow. A full load clears the accumulated response
 * and bumps loadGeneration before asking for the first page. A page load sends the last loaded
 * ticket code and drops its result if a full load started in the meantime. Both paths end in
 * setDataForShow, which appends tickets to presenterResponse and rebuilds sections and filter
 * labels. requestStatus and filtering decide both the status sent to the server and whether the
 * filter button or filter label is shown.
 */
package pt.sibs.android.mbway.presentation.eventtickets.listing

import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.eventtickets.EventTicketsInteractor
import pt.sibs.android.mbway.core.presentermodels.eventtickets.listing.EventTicketsListPresenterRequest
import pt.sibs.android.mbway.core.presentermodels.eventtickets.listing.EventTicketsListPresenterResponse
import pt.sibs.android.mbway.core.shared.enums.EnumEventTicketStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumLazyColumnPaginationState
import pt.sibs.android.mbway.core.shared.extensions.orFalse
import pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.listing.EventTicketListingViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.listing.EventTicketSectionListingViewModel
import pt.sibs.android.mbway.presentation.destinations.AddTicketDestination
import pt.sibs.android.mbway.presentation.destinations.EventTicketsListingFilterDestination
import pt.sibs.android.mbway.presentation.destinations.TicketDetailsDestination
import pt.sibs.android.mbway.presentation.eventtickets.addticket.AddTicketParam
import pt.sibs.android.mbway.presentation.eventtickets.ticketdetails.TicketDetailsParam
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouterContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel

/** Handles interactions with the event tickets listing screen. */
class EventTicketsListingViewModel(
    private val view: EventTicketsListingContract.View,
    router: BaseComposeRouterContract = BaseComposeRouter(view)
) : BaseComposeViewModel(router) {

    /**
     * A status passed in the screen param wins; without one, ACTIVE tickets are requested.
     */
    private var requestStatus: EnumEventTicketStatus = view.param.filterEventTicketStatus ?: defaultRequestStatus
    /**
     * True only when the screen was opened with a status; clearFilterAndResync sets it back to
     * false.
     */
    private var filtering: Boolean = view.param.filterEventTicketStatus !== null
    /**
     * Holds every page loaded so far. It is null before the first success and while a full reload
     * is running.
     */
    private var presenterResponse: EventTicketsListPresenterResponse? = null
    // Incremented on every full reload so pages requested for an earlier listing are ignored.
    private var loadGeneration: Int = 0

    private val interactor = EventTicketsInteractor()

    /**
     * Declared before init, so the flow already exists when the first load runs; only the filter
     * status is set up front.
     */
    private val _state = MutableStateFlow(
        EventTicketsListingState(filterStatus = requestStatus)
    )
    val state: StateFlow<EventTicketsListingState> = _state.asStateFlow()

    companion object {
        val defaultRequestStatus = EnumEventTicketStatus.ACTIVE
    }

    /**
     * The load starts as soon as the view model is built, using the requestStatus already set
     * above.
     */
    init {
        getEventTickets()
    }

    override fun navigateToBack() {
        router.finishActivity()
    }

    fun getEventTickets() {
        // An empty PIN is treated as a cancelled prompt, so the screen closes instead of loading.
        view.requestPin { pin, biometrics, onPinFailedAction ->
            if (pin.isEmpty()) {
                router.finishActivity()
                return@requestPin
            }

            view.startLoading()
            // Clearing first makes the next success replace the list instead of appending to the
            // old one. The increment also invalidates any page callback still pending.
            presenterResponse = null
            loadGeneration++

            interactor.getEventTicketsList(
                request = EventTicketsListPresenterRequest(
                    pin = pin,
                    touchId = biometrics,
                    silentPinFlag = onPinFailedAction,
                    eventTicketStatus = requestStatus
                ),
                callback = { processGetEventTicketsResponse(it) }
            )
        }
    }

    fun getNextPageEventTickets(retry: Boolean) {
        // Without retry, the request is skipped when the server reported no more results or a
        // pagination error is showing. Before any response, presenterResponse is null and orFalse
        // gives false, so only paginationError can block. For example, moreResultsIndicator false
        // gives true after not() and returns early; retry bypasses both checks.
        if (retry.not() && (presenterResponse?.moreResultsIndicator?.not().orFalse() ||
                state.value.paginationError)
        ) {
            return
        }

        view.requestPin { pin, biometrics, onPinFailedAction ->
            if (pin.isEmpty()) {
                router.finishActivity()
                return@requestPin
            }

            _state.update { it.setPaginationState(EnumLazyColumnPaginationState.LOADING) }
            // If generation 3 is captured and the user then clears the filter, loadGeneration
            // becomes 4 and this page's response is ignored.
            val generation = loadGeneration

            interactor.getEventTicketsList(
                EventTicketsListPresenterRequest(
                    pin = pin,
                    touchId = biometrics,
                    silentPinFlag = onPinFailedAction,
                    eventTicketStatus = requestStatus,
                    eventTicketCode = presenterResponse?.eventTicketsList?.last()?.ticketCode
                ),
                callback = {
                    if (generation == loadGeneration) {
                        // Page failures do not close the screen; see
                        // processGetEventTicketsPaginationResponse.
                        processGetEventTicketsPaginationResponse(it)
                    }
                }
            )
        }
    }

    fun navigateToFilter() {
        router.navigateTo(EventTicketsListingFilterDestination)
    }

    fun navigateToFaq() {
        baseRouter.goToFaq(EnumFeatures.EVENT_TICKETS)
    }

    /**
     * Without a loaded response the wearables flag passed on is false.
     */
    fun navigateToAddTicket() {
        router.navigateTo(
            AddTicketDestination
                .setParam(
                    AddTicketParam(
                        presenterResponse?.hasWearables.orFalse()
                    )
                )
        )
    }

    /**
     * State is not touched here; the new filterStatus reaches the UI only when the reload
     * succeeds.
     */
    fun clearFilterAndResync() {
        requestStatus = defaultRequestStatus
        filtering = false
        getEventTickets()
    }

    fun navigateToTicketDetail(ticket: EventTicketListingViewModel) {
        // Looks the ticket up by code in the accumulated list. If nothing is loaded or no code
        // matches, no navigation happens.
        presenterResponse?.let { response ->

            response.eventTicketsList
                ?.firstOrNull { it.ticketCode == ticket.ticketCode }
                ?.let {
                    router.navigateTo(
                        TicketDetailsDestination
                            .setParam(
                                TicketDetailsParam(
                                    ticket = it,
                                    hasWearables = response.hasWearables.orFalse()
                                )
                            )
                    )
                }
        }
    }

    private fun processGetEventTicketsResponse(response: EventTicketsListPresenterResponse) {
        view.stopLoading()

        // When this generic handler returns true, the screen closes without reading the status
        // code.
        val isPinWrong = basePresenter.processGenericStatusCode(
            response,
            view = view.toBaseActivity()
        )

        if (isPinWrong) {
            router.finishActivity()
            return
        }

        // On the first load, any status other than SUCCESS closes the screen and opens the generic
        // error screen.
        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                setDataForShow(response)
            }

            else -> {
                router.finishActivity()
                baseRouter.goToGenericError()
            }
        }
    }

    private fun processGetEventTicketsPaginationResponse(response: EventTicketsListPresenterResponse) {
        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                setDataForShow(response)
            }
            else -> {
                // The tickets already shown stay in place. The error flag also blocks further
                // non-retry page requests in getNextPageEventTickets.
                _state.update { it.setPaginationState(EnumLazyColumnPaginationState.ERROR) }
            }
        }
    }

    private fun setDataForShow(response: EventTicketsListPresenterResponse) {
        _state.update { current ->
            // Appends the new page to the tickets already loaded
            val eventTicketsList = presenterResponse?.eventTicketsList?.let {
                // With 20 tickets held and a page of 10, the merged list has 30. After a reload,
                // presenterResponse is null and the response's own list is used.
                it.toMutableList().also {
                    it.addAll(response.eventTicketsList)
                }
            } ?: response.eventTicketsList

            val updatedResponse = response.copy(
                eventTicketsList = eventTicketsList
            )
            // Storing the merged list lets the next page use the true last ticket code and lets
            // detail lookup find tickets from any page.
            presenterResponse = updatedResponse

            // The register button is disabled once the active ticket limit is reached, and the
            // filter button is hidden while a filter is applied.
            current.setDataForShow(
                sections = getSections(updatedResponse),
                registerButtonEnabled = !updatedResponse.activeTicketsLimitReached,
                labelFilterTextId = getLabelFilterTextId(),
                showFilterButton = !filtering,
                filterStatus = requestStatus
            )
        }
    }

    @StringRes
    private fun getLabelFilterTextId(): Int? {
        // A label appears only while a filter is applied, naming the filtered status.
        return if (filtering) {
            requestStatus.textId
        } else {
            null
        }
    }

    /**
     * Sections are built from the full merged list, not just the latest page, together with the
     * limit flag.
     */
    private fun getSections(response: EventTicketsListPresenterResponse): List<EventTicketSectionListingViewModel> {
        return EventTicketSectionListingViewModel.convertToViewModel(
            eventTicketsList = response.eventTicketsList,
            activeLimitTicketsReached = response.activeTicketsLimitReached
        )
    }
}

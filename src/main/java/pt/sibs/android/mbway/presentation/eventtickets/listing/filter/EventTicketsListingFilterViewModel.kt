/*
 * Drives the event ticket status filter screen. It keeps one option per ticket status in a state
 * flow. On leaving, it passes the chosen status back to the listing screen, or simply goes back
 * when nothing is chosen. setFilterStatus rebuilds the whole option list, and construction first
 * calls it with nothing selected.
 */
package pt.sibs.android.mbway.presentation.eventtickets.listing.filter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import pt.sibs.android.mbway.core.shared.enums.EnumEventTicketStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.listing.filter.EventTicketListingFilterViewModel
import pt.sibs.android.mbway.presentation.destinations.EventTicketsListingDestination
import pt.sibs.android.mbway.presentation.eventtickets.listing.EventTicketsListingParam
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouterContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel

class EventTicketsListingFilterViewModel(
    view: BaseComposeViewContract,
    router: BaseComposeRouterContract = BaseComposeRouter(view)
) : BaseComposeViewModel(router) {

    private val _state = MutableStateFlow(EventTicketsListingFilterState())
    val state: StateFlow<EventTicketsListingFilterState> = _state.asStateFlow()

    /**
     * Fills the state with every status, none selected, before the screen reads it.
     */
    init {
        setFilterStatus()
    }

    fun navigateToFaq() {
        baseRouter.goToFaq(EnumFeatures.EVENT_TICKETS)
    }

    /**
     * Reads the current snapshot. If a status is selected it goes back as the listing parameter;
     * otherwise navigation goes back with no result.
     */
    fun navigateToBackWithFilter() {
        with(state.value) {
            selectedStatus?.let {
                with(EventTicketsListingParam(it.status)) {
                    router.navigateToBack(
                        EventTicketsListingDestination.setParam(param = this)
                    )
                }
            } ?: run {
                navigateToBack()
            }
        }
    }

    fun setFilterStatus(selectedStatus: EnumEventTicketStatus? = null) {
        // Passing null selects nothing. Enum statuses are distinct, so at most one option ends up
        // selected.
        _state.update { it.setStatus(EnumEventTicketStatus.values().map { status -> EventTicketListingFilterViewModel.convertToViewModel(status, status == selectedStatus) }) }
    }
}

/*
 * Immutable UI state for the ticket listing, where each update returns a new copy instead of
 * changing this one. The derived flags are read from sections and paginationState. setDataForShow
 * replaces the loaded data in one step and resets pagination to HIDE.
 */
package pt.sibs.android.mbway.presentation.eventtickets.listing

import pt.sibs.android.mbway.core.shared.enums.EnumEventTicketStatus
import pt.sibs.android.mbway.core.shared.enums.EnumLazyColumnPaginationState
import pt.sibs.android.mbway.core.shared.extensions.orFalse
import pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.listing.EventTicketSectionListingViewModel

data class EventTicketsListingState(
    val sections: List<EventTicketSectionListingViewModel>? = null,
    val showFilterButton: Boolean = false,
    val registerButtonEnabled: Boolean = true,
    val filtering: Boolean = false,

    val paginationState: EnumLazyColumnPaginationState = EnumLazyColumnPaginationState.HIDE,

    val labelFilterTextId: Int? = null,

    val filterStatus: EnumEventTicketStatus,
) {

    /**
     * A null sections list means nothing has loaded yet, while an empty list still shows the
     * screen.
     */
    val showScreen
        get() = sections != null

    /**
     * True only for a non-null, non-empty list, since orFalse turns the null case into false.
     */
    val showTicketList
        get() = sections?.isNotEmpty().orFalse()

    val paginationError
        get() = paginationState == EnumLazyColumnPaginationState.ERROR

    fun setPaginationState(paginationState: EnumLazyColumnPaginationState): EventTicketsListingState {
        return copy(paginationState = paginationState)
    }

    fun setDataForShow(
        sections: List<EventTicketSectionListingViewModel>,
        registerButtonEnabled: Boolean,
        labelFilterTextId: Int?,
        showFilterButton: Boolean,
        filterStatus: EnumEventTicketStatus,
    ): EventTicketsListingState {
        // Pagination goes back to HIDE, so new data clears any ERROR left by earlier paging, and
        // the filtering flag keeps its current value.
        return copy(
            sections = sections,
            showFilterButton = showFilterButton,
            registerButtonEnabled = registerButtonEnabled,
            paginationState = EnumLazyColumnPaginationState.HIDE,
            labelFilterTextId = labelFilterTextId,
            filterStatus = filterStatus,
        )
    }
}

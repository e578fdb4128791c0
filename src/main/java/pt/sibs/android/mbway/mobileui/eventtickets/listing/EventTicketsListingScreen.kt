/*
 * Renders the event tickets listing screen in Compose by binding a view model's state to a
 * toolbar, an optional active-filter label, either a paginated ticket list or an empty view, a
 * filter button and a bottom add-ticket button. The screen builds its view model with itself as
 * the contract view, so the view model can call back into it. State is collected with lifecycle
 * awareness, and user actions are passed to the view model as method references.
 */
package pt.sibs.android.mbway.mobileui.eventtickets.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumMainToolbarAction
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.mobileui.components.compose.buttons.FadeOutButton
import pt.sibs.android.mbway.mobileui.components.compose.buttons.FilterButton
import pt.sibs.android.mbway.mobileui.components.compose.labelcard.LabelCloseButtonCard
import pt.sibs.android.mbway.mobileui.components.compose.maintoolbar.MainToolbar
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarActionParam
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarPaddingParam
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.eventtickets.listing.EventTicketsListingContract
import pt.sibs.android.mbway.presentation.eventtickets.listing.EventTicketsListingParam
import pt.sibs.android.mbway.presentation.eventtickets.listing.EventTicketsListingViewModel
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView

class EventTicketsListingScreen(override val mainViewModel: MainComposeViewModel,
                                override val mainParam: MainComposeParam,
                                override val param: EventTicketsListingParam): BaseComposeView(), EventTicketsListingContract.View {
    @Composable
    fun EventTicketsListingComposeScreen() {
        // viewModel() returns the instance already held by the current ViewModelStoreOwner, so the
        // factory lambda, and the view reference it captures, is used only when no instance exists
        // yet.
        val viewModel: EventTicketsListingViewModel = viewModel(factory = createViewModel { EventTicketsListingViewModel(view = this@EventTicketsListingScreen) })
        val viewState = viewModel.state.collectAsStateWithLifecycle()

        // Runs on every recomposition and overwrites any earlier handler, so the main view model's
        // back action goes to this view model's navigateToBack.
        mainViewModel.onClickBack = viewModel::navigateToBack

        var selectedFilterLabel: Int?
        with(viewState){
            MainToolbar(title = stringResource(R.string.ticketsEventsTitle),
                        paddingParam =  MainToolbarPaddingParam(top = false),
                        actionParam =  MainToolbarActionParam(iconType = EnumMainToolbarAction.FAQ, onClick = viewModel::navigateToFaq),
                        onClickBack = { goBack() }) {
                // When showScreen is false the toolbar still draws but its content area stays
                // empty.
                if(!value.showScreen) return@MainToolbar
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(verticalArrangement = Arrangement.Top,
                           horizontalAlignment = Alignment.Start) {
                        // A null label id means no filter is active, so no label card is shown.
                        selectedFilterLabel = value.labelFilterTextId
                        selectedFilterLabel?.let {
                            CurrentFilterLabel(viewModel::clearFilterAndResync, it)
                        }
                        // showTicketList picks between the paginated list and the empty view,
                        // which receives filterStatus so it can reflect the current filter.
                        if(value.showTicketList)
                            EventTicketsListing(list = value.sections,
                                paginationState = value.paginationState,
                                onGetEventTickets = viewModel::getEventTickets,
                                onGetNextPageEventTickets = viewModel::getNextPageEventTickets,
                                onNavigateToDetails = viewModel::navigateToTicketDetail)
                        else
                            EventTicketsEmptyListing(value.filterStatus)
                    }

                    // Declared after the Column inside the Box, so the button is drawn over the
                    // top-end corner of the list.
                    if(value.showFilterButton)
                        FilterButton(modifier = Modifier.align(Alignment.TopEnd),
                            onClick = viewModel::navigateToFilter)

                    // Declared last, so the button sits above the list at the bottom centre, and
                    // value.registerButtonEnabled controls whether it can be tapped.
                    FadeOutButton(modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = dimensionResource(R.dimen.generic_margin_20)),
                        buttonText = stringResource(R.string.ticketsEventsAssociateTicketTitle),
                        enabled = value.registerButtonEnabled,
                        onClick = viewModel::navigateToAddTicket)
                }
            }

        }
    }
    /**
     * Shows the filter's string resource in a card whose close button runs onClearFilter, then
     * adds a fixed gap before the content below.
     */
    @Composable
    fun CurrentFilterLabel(onClearFilter: () -> Unit, textId: Int) {
        LabelCloseButtonCard(onClickCloseButton = onClearFilter) {
            Text(text = stringResource(textId),
                 style = MaterialTheme.typography.bodyMedium)
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_10)))
    }
}

/*
 * Shows a filter screen listing event ticket statuses, where tapping a row marks that status and
 * the bottom button leaves with the chosen filter. The screen composable gets its view model and
 * collects its state. It passes the status list to StatusList, which draws one highlighted or
 * plain row per entry through StatusRow. Row taps go to setFilterStatus, and the next state drives
 * the highlight, so selection lives in the view model and not in these composables.
 */
package pt.sibs.android.mbway.mobileui.eventtickets.listing.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.core.compose.gainsboro
import pt.sibs.android.mbway.core.shared.enums.EnumEventTicketStatus
import pt.sibs.android.mbway.core.shared.enums.EnumMainToolbarAction
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.mobileui.components.compose.buttons.DefaultButton
import pt.sibs.android.mbway.mobileui.components.compose.maintoolbar.MainToolbar
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarActionParam
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarPaddingParam
import pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.listing.filter.EventTicketListingFilterViewModel
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.compose.getMainComposeParamMock
import pt.sibs.android.mbway.presentation.compose.getMainComposeViewModelMock
import pt.sibs.android.mbway.presentation.eventtickets.listing.filter.EventTicketsListingFilterViewModel
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView

/**
 * Holds only the main view model and params that BaseComposeView requires and keeps no other
 * fields.
 */
class EventTicketsListingFilterScreen(override val mainViewModel: MainComposeViewModel, override val mainParam: MainComposeParam) : BaseComposeView() {

    @Composable
    fun EventTicketsListingFilterComposeScreen() {
        // viewModel reuses an existing instance for the same owner, so this factory lambda runs
        // only when none exists yet.
        val viewModel: EventTicketsListingFilterViewModel = viewModel(factory = createViewModel {
            EventTicketsListingFilterViewModel(this)
        })
        // Each state the view model emits recomposes the screen, and collection pauses while the
        // lifecycle is below STARTED.
        val state by viewModel.state.collectAsStateWithLifecycle()

        // This is reassigned on every recomposition so the shared back handler targets this view
        // model. The toolbar arrow below calls goBack instead, so the two back paths reach
        // different methods.
        mainViewModel.onClickBack = { viewModel.navigateToBack() }

        MainToolbar(
            title = stringResource(id = R.string.ticketsEventsFilterTitle),
            paddingParam = MainToolbarPaddingParam(start = false, end = false),
            actionParam = MainToolbarActionParam(EnumMainToolbarAction.FAQ, viewModel::navigateToFaq),
            onClickBack = ::goBack
        ) {
            // The list is anchored top-start and the button is pinned to the bottom centre.
            // Because the button is drawn after the list, it sits above the list wherever they
            // overlap.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // A tapped row sends its status to setFilterStatus, and the highlight changes only
                // once the resulting state arrives.
                StatusList(statusList = state.statusList, onClickRow = viewModel::setFilterStatus)

                // Confirms through navigateToBackWithFilter, a different call from the plain
                // navigateToBack used for back presses.
                DefaultButton(
                    buttonText = stringResource(id = R.string.FilterTitle),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = dimensionResource(id = R.dimen.generic_margin_45)),
                    onClick = viewModel::navigateToBackWithFilter
                )
            }
        }
    }

    /**
     * Draws a subtitle, then one row per model in list order. An empty list leaves only the
     * subtitle and spacer.
     */
    @Composable
    private fun StatusList(statusList: List<EventTicketListingFilterViewModel>, onClickRow: (EnumEventTicketStatus) -> Unit) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.ticketsEventsFilterSubtitle),
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.generic_margin_20)),
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.generic_margin_12)))

            // Selected entries get the primary colour and the others get the screen background. If
            // several models have selected set, several rows are highlighted at once.
            statusList.forEach { model ->
                val backgroundColor = if (model.selected) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.background
                }

                // The Row has no width modifier, so the click target and the highlight span only
                // the padded label, not the full width.
                Row(
                    modifier = Modifier
                        .clickable {
                            onClickRow(model.status)
                        }
                        .background(backgroundColor),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    StatusRow(model.status)
                }
            }
        }
    }

    /**
     * The divider sits inside the column's horizontal padding, so it is inset from the edges
     * together with the label.
     */
    @Composable
    private fun StatusRow(status: EnumEventTicketStatus) {
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.generic_margin_40)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.generic_margin_8),
                        top = dimensionResource(id = R.dimen.generic_margin_15),
                        end = dimensionResource(id = R.dimen.generic_margin_8),
                        bottom = dimensionResource(id = R.dimen.generic_margin_15),
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = status.textId),
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            HorizontalDivider(
                thickness = dimensionResource(id = R.dimen.mosaic_item_text_margin_top),
                color = gainsboro
            )
        }
    }
}

/**
 * Renders the screen with mock main view model and params inside the app theme for design-time
 * preview.
 */
@Preview
@Composable
fun Preview() {
    MbWayTheme {
        EventTicketsListingFilterScreen(
            mainViewModel = getMainComposeViewModelMock(),
            mainParam = getMainComposeParamMock()
        ).EventTicketsListingFilterComposeScreen()
    }
}

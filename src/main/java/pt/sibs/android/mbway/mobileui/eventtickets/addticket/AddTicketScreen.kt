/*
 * Builds the screen for adding an event ticket. The user can switch between a camera scan tab and
 * a manual entry tab. The screen creates its view model with itself as the view, hands the main
 * back handler to that view model, and collects its state with lifecycle awareness. Both entry
 * paths pass the captured value together with param.hasWearables to goToAssociateTicket. The
 * toolbar title and the highlighted bottom tab follow whichever mode the state reports.
 */
package pt.sibs.android.mbway.mobileui.eventtickets.addticket

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumMainToolbarAction
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.mobileui.components.compose.BottomTabItem
import pt.sibs.android.mbway.mobileui.components.compose.maintoolbar.MainToolbar
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarActionParam
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarPaddingParam
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.eventtickets.addticket.AddTicketContract
import pt.sibs.android.mbway.presentation.eventtickets.addticket.AddTicketParam
import pt.sibs.android.mbway.presentation.eventtickets.addticket.AddTicketState
import pt.sibs.android.mbway.presentation.eventtickets.addticket.AddTicketViewModel
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView

class AddTicketScreen(
    override val mainViewModel: MainComposeViewModel,
    override val param: AddTicketParam,
    override val mainParam: MainComposeParam
) : BaseComposeView(), AddTicketContract.View {

    @Composable
    fun AddTicketComposeScreen() {
        // The factory passes this screen to AddTicketViewModel as its contract view. viewModel()
        // returns the stored instance on later recompositions, so the factory runs only when the
        // store holds none yet.
        val viewModel: AddTicketViewModel = viewModel(factory = createViewModel { AddTicketViewModel(this@AddTicketScreen) })
        // This runs on every recomposition, so the shared back handler keeps pointing at the
        // current view model's navigateToBack.
        mainViewModel.onClickBack = viewModel::navigateToBack
        // Because of the delegated read, each state change recomposes this function.
        val state by viewModel.state.collectAsStateWithLifecycle()

        // The toolbar's own back arrow calls goBack() instead of the view model. In manual mode
        // the title reuses the same string as the manual tab label.
        MainToolbar(
            title =
                if (state.isCameraScreen())
                    stringResource(R.string.ticketsEventsAssociateTicketTitle)
                else
                    stringResource(R.string.ticketsEventsAddTicketNumberTitle),
            paddingParam = MainToolbarPaddingParam(false, false, false, false),
            actionParam = MainToolbarActionParam(EnumMainToolbarAction.FAQ, viewModel::goToFaq),
            onClickBack =  { goBack() }
        ) {
            // weight(1f) gives this column all the height the fixed-height bottom bar leaves free.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // If the state is neither camera nor manual, the column stays empty.
                if (state.isCameraScreen())
                    AddTicketCameraScreen(
                        context as Activity,
                        goToAppDetails = viewModel::goToAppDetails,
                        onCodeScan = { viewModel.goToAssociateTicket(it, param.hasWearables) }
                    )
                else if (state.isManualScreen())
                    AddTicketManualScreen(
                        onManualConfirm = { viewModel.goToAssociateTicket(it, param.hasWearables) }
                    )
            }
            // Both tabs share one callback that takes no tab argument, so the view model alone
            // decides which mode follows a tap.
            BottomNavigation(state, { viewModel.changeTab() })
        }
    }

    @Composable
    private fun BottomNavigation(state: AddTicketState,
                                 onTabClick: () -> Unit) {
        // The tabs each have weight 1f, so they split the width equally inside a row of fixed
        // height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.generic_margin_90)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            BottomTabItem(R.string.ticketsEventsAddTicketCodeTitle, R.drawable.ic_ticket_scan,
                state.isCameraScreen(), Modifier.weight(1f), onTabClick)
            BottomTabItem(R.string.ticketsEventsAddTicketNumberTitle, R.drawable.ic_event_tickets,
                state.isManualScreen(), Modifier.weight(1f), onTabClick)
        }
    }
}

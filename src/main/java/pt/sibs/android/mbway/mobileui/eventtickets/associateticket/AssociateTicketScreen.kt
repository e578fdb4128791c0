/*
 * Renders a Compose screen where the user picks a wearable to associate with an event ticket, or
 * continues without one. The screen creates its AssociateTicketViewModel with itself as the
 * contract view. It routes the main view model's back action to that view model and collects its
 * state in a lifecycle-aware way. A toolbar with a FAQ action wraps a lazily built wearable list.
 * Taps send each wearable's token to the view model, and a link below the list skips association.
 */
package pt.sibs.android.mbway.mobileui.eventtickets.associateticket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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
import pt.sibs.android.mbway.mobileui.components.compose.LinkedText
import pt.sibs.android.mbway.mobileui.components.compose.WearableListItem
import pt.sibs.android.mbway.mobileui.components.compose.maintoolbar.MainToolbar
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarActionParam
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.eventtickets.associateticket.AssociateTicketContract
import pt.sibs.android.mbway.presentation.eventtickets.associateticket.AssociateTicketParam
import pt.sibs.android.mbway.presentation.eventtickets.associateticket.AssociateTicketState
import pt.sibs.android.mbway.presentation.eventtickets.associateticket.AssociateTicketViewModel
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView

/**
 * Serves both as the Compose host through BaseComposeView and as the view side of
 * AssociateTicketContract, so the view model it builds can call back into it.
 */
class AssociateTicketScreen(
    override val mainViewModel: MainComposeViewModel,
    override val param: AssociateTicketParam,
    override val mainParam: MainComposeParam
) : BaseComposeView(), AssociateTicketContract.View {

    @Composable
    fun AssociateTicketComposeScreen() {

        // viewModel() uses the factory only when no instance is stored yet for this owner, so
        // later recompositions get the same view model instead of a new one.
        val viewModel: AssociateTicketViewModel =
            viewModel(factory = createViewModel {
                AssociateTicketViewModel(this@AssociateTicketScreen)
            })

        // Reassigned on every recomposition, so the main back handler always targets the current
        // view model.
        mainViewModel.onClickBack = {
            viewModel.navigateToBack()
        }

        // Delegated state means reading state.wearableList below makes this composable recompose
        // whenever the flow emits.
        val state by viewModel.state.collectAsStateWithLifecycle()

        // Without wearables nothing is drawn, not even the toolbar. The toolbar arrow calls
        // goBack, while mainViewModel.onClickBack goes through navigateToBack.
        if (param.hasWearables) {

            val title = stringResource(R.string.ticketsEventsAssociateTicketTitle)

            MainToolbar(
                title = title,
                actionParam = MainToolbarActionParam(
                    iconType = EnumMainToolbarAction.FAQ,
                    onClick = viewModel::navigateToFaq
                ),
                onClickBack = this::goBack
            ) {
                // An empty list leaves the toolbar with an empty body, so the continue-without
                // link is hidden too.
                if (state.wearableList.isNotEmpty()) {
                    // Null tokens are dropped here, so tapping a wearable that has no token does
                    // nothing.
                    WearableList(
                        state = state,
                        onWearableClick = { token -> if (token != null) viewModel.onWearableClick(token) },
                        onContinueWithoutWearable = viewModel::onContinueWithoutWearable
                    )
                }
            }
        }
    }

    @Composable
    private fun WearableList(
        state: AssociateTicketState,
        onWearableClick: (String?) -> Unit,
        onContinueWithoutWearable: () -> Unit
    ) {
        Text(
            text = stringResource(R.string.ticketsEventsChooseWearable),
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.generic_margin_20)))

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // weight(1f) gives the list only the height left after the link and spacers, so a long
            // list scrolls and the link stays on screen below it.
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.generic_margin_5))
            ) {
                // Items are built by index with no key, so three wearables yield indices 0, 1 and
                // 2 read straight from the current state list.
                items(
                    count = state.wearableList.size,
                    contentType = { null }
                ) { index ->

                    val model = state.wearableList[index]

                    WearableListItem(wearableName = model.name, wearableImage = model.imageUrl) {
                        onWearableClick(model.token)
                    }
                }
            }

            Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.generic_margin_20)))

            // Tapping this link calls viewModel.onContinueWithoutWearable through the passed
            // callback.
            LinkedText(
                text = stringResource(R.string.ticketsEventsContinueWithoutAssociating),
                fontSize = 14,
                onClick = onContinueWithoutWearable
            )

            Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.generic_margin_20)))
        }
    }
}

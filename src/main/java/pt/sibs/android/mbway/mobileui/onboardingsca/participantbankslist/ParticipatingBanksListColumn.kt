package pt.sibs.android.mbway.mobileui.onboardingsca.participantbankslist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListState
import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListViewModel

/**
 * Define the column of the [ParticipatingBanksListScreen] screen.
 *
 * @param state The [ParticipatingBanksListState] that contains the UI state for that screen.
 * @param screen The [ParticipatingBanksListScreen] that has all the logic and state for the
 * screen that represents the view.
 * @param viewModel The [ParticipatingBanksListViewModel] that takes all the intents and
 * updates the UI accordingly.
 */
@Composable
fun ColumnScope.ParticipatingBanksListColumn(
    state: State<ParticipatingBanksListState>,
    screen: ParticipatingBanksListScreen,
    viewModel: ParticipatingBanksListViewModel,
) {
    // Nothing is drawn until the state asks for the screen to be shown
    if (state.value.showScreen) {
        Column(
            verticalArrangement =
                Arrangement.spacedBy(
                    dimensionResource(id = R.dimen.generic_margin_25),
                ),
            modifier =
                Modifier.padding(
                    bottom = dimensionResource(id = R.dimen.generic_margin_60),
                ),
        ) {
            Text(
                text = stringResource(R.string.participantBanksListTitle),
            )
            // weight(1f) gives the list all height left after the title and info card, so the card
            // stays at the bottom and only the list scrolls.
            LazyColumn(
                modifier = Modifier.weight(1f),
            ) {
                // contentType is null for every row, so all rows share one reuse pool; with no
                // key, rows are tracked by position.
                items(
                    items = state.value.bankList,
                    contentType = { null },
                ) { item ->
                    screen.BankRow(item) {
                        // Each row's click passes its own bank to the view model.
                        viewModel.onSelectBank(item)
                    }
                }
            }
            // The info card sits outside the list, so it does not scroll away; tapping it leads to
            // ATM enrolment.
            screen.InfoCard {
                viewModel.navigateToAtmEnrolment()
            }
        }
    }
}

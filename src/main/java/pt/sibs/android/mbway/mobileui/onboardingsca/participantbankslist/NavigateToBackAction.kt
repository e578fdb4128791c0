/*
 * Turns the view model's navigateToBack into a () -> Unit value; invoking the object calls it
 * through delegation.
 */
package pt.sibs.android.mbway.mobileui.onboardingsca.participantbankslist

import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListViewModel

class NavigateToBackAction(
    private val viewModel: ParticipatingBanksListViewModel,
) : () -> Unit by { viewModel.navigateToBack() }

/*
 * Shows the participating banks list for its route, passing the main param second and the
 * back-stack entry's decoded param third, by position.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.onboardingsca.participantbankslist.ParticipatingBanksListScreen

object ParticipatingBanksListDestination : ScreenDestination("participating_banks_list", { viewModel, param, backStackEntry ->
    ParticipatingBanksListScreen(mainViewModel = viewModel, param, backStackEntry.getParam()).ParticipatingBanksListComposeScreen()
})

/*
 * Adapts the screen's goBack call into a plain no-argument function value.
 */
package pt.sibs.android.mbway.mobileui.onboardingsca.participantbankslist

class GoBackAction(
    private val screen: ParticipatingBanksListScreen,
) : () -> Unit by { screen.goBack() }

package pt.sibs.android.mbway.mobileui.onboardingsca.participantbankslist

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.compose.getMainComposeParamMock
import pt.sibs.android.mbway.presentation.compose.getMainComposeViewModelMock
import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListParam

/**
 * Preview only: renders the screen inside MbWayTheme with mock view model and params, as if
 * entered from ENROLLMENT, so it shows without real app state.
 */
@Preview
@Composable
fun Preview() {
    MbWayTheme {
        ParticipatingBanksListScreen(
            vm = getMainComposeViewModelMock(),
            mainComposeParam = getMainComposeParamMock(),
            param = ParticipatingBanksListParam(
                comingFrom = EnumFeatures.ENROLLMENT
            )
        ).ParticipatingBanksListComposeScreen()
    }
}

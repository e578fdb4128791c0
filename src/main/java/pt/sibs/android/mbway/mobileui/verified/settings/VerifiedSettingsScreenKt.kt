/*
 * Renders the verified settings screen and its remove-service dialog inside MbWayTheme, built with
 * mock view model and parameters so no live data is needed.
 */
package pt.sibs.android.mbway.mobileui.verified.settings

import androidx.compose.runtime.Composable
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.presentation.compose.mainComposeParamMock
import pt.sibs.android.mbway.presentation.compose.mainComposeViewModelMock

@Composable
fun VerifiedManagementScreenComposablePreview() {

    MbWayTheme {
        val screen = VerifiedSettingsScreen(mainComposeViewModelMock, mainComposeParamMock)
        screen.VerifiedSettingsScreenComposable()
    }
}

@Composable
fun VerifiedSettingsDialog() {
    MbWayTheme {
       val screen = VerifiedSettingsScreen(mainComposeViewModelMock, mainComposeParamMock)
       // Both callbacks are empty lambdas, so the dialog's actions do nothing here.
       screen.RemoveServiceDialog({}, {})
    }
}

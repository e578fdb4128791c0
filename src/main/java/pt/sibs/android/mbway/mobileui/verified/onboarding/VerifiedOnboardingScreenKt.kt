/*
 * Compose preview of the verified onboarding screen, built from the mock view model and mock
 * parameters and drawn inside MbWayTheme so it uses the app's styling.
 */
package pt.sibs.android.mbway.mobileui.verified.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.presentation.compose.getMainComposeParamMock
import pt.sibs.android.mbway.presentation.compose.getMainComposeViewModelMock

@Preview
@Composable
fun Preview() {
    MbWayTheme {
        VerifiedOnboardingScreen(getMainComposeViewModelMock(),getMainComposeParamMock())
            .VerifiedOnboardingComposeScreen();
    }
}

package pt.sibs.android.mbway.mobileui.verified.associate

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.compose.getMainComposeParamMock
import pt.sibs.android.mbway.presentation.compose.getMainComposeViewModelMock

/**
 * Preview builds the screen from mock view model and params, with MORE_MENU as origin. It is
 * inside MbWayTheme so themed composables resolve.
 */
@Preview
@Composable
fun VerifiedConfirmIdentityComposableScreenPreview() {
    MbWayTheme {
        VerifiedConfirmIdentityScreen(
            getMainComposeViewModelMock(),
            VerifiedConfirmIdentityParam(EnumFeatures.MORE_MENU),
            getMainComposeParamMock()
        ).VerifiedConfirmIdentityComposableScreen()
    }
}

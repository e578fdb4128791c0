/*
 * Compose preview of the verified info screen, built from the mock view model and mock parameters
 * and drawn inside MbWayTheme. SEND_MONEY is passed as the originating feature, so the preview
 * shows that case.
 */
package pt.sibs.android.mbway.mobileui.verified.info

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.compose.getMainComposeParamMock
import pt.sibs.android.mbway.presentation.compose.getMainComposeViewModelMock

@Preview
@Composable
fun Preview() {
    MbWayTheme {
        VerifiedInfoScreen(getMainComposeViewModelMock(),
            VerifiedInfoParam(EnumFeatures.SEND_MONEY),getMainComposeParamMock())
            .VerifiedInfoComposeScreen();
    }
}

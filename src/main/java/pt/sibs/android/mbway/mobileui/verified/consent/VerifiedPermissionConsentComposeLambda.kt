/*
 * Builds a VerifiedPermissionConsentScreen from getMainComposeViewModelMock,
 * getMainComposeParamMock and a param whose comingFrom is MORE_MENU, then draws its composable
 * content.
 */
package pt.sibs.android.mbway.mobileui.verified.consent

import androidx.compose.runtime.Composable
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.compose.getMainComposeParamMock
import pt.sibs.android.mbway.presentation.compose.getMainComposeViewModelMock

@Composable
fun VerifiedPermissionConsentComposeLambda() {
    // A new screen object is built each time this composable runs, since nothing here keeps it
    // across recompositions.
    VerifiedPermissionConsentScreen(getMainComposeViewModelMock(), VerifiedPermissionConsentParam(EnumFeatures.MORE_MENU), getMainComposeParamMock()).VerifiedPermissionConsentComposeScreen()
}

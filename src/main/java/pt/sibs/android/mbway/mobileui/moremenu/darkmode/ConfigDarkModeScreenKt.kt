/*
 * Provides a Compose preview of the dark mode settings screen, built from a mock main view model
 * and parameter and wrapped in MbWayTheme so it renders with the app theme.
 */
@file:JvmName("ConfigDarkModeScreenKt")

package pt.sibs.android.mbway.mobileui.moremenu.darkmode

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.presentation.compose.mainComposeParamMock
import pt.sibs.android.mbway.presentation.compose.mainComposeViewModelMock

@Preview
@Composable
fun DarkModeSettingsPreview() {
    MbWayTheme {
        ConfigDarkModeScreen(mainComposeViewModelMock, mainComposeParamMock).ConfigDarkModeComposeScreen()
    }
}

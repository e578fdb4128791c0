package pt.sibs.android.mbway.core.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * The app's Material 3 theme; dark follows the system unless the caller says otherwise. The content is drawn on the
 * scheme's background, in its colour for content.
 */
@Composable
fun MbWayTheme(
    darkModeOn: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = if (darkModeOn) DarkColorsScheme else LightColorsScheme
    ) {
        Surface(color = MaterialTheme.colorScheme.background, content = content)
    }
}

/*
 * Wraps a Material3 Button with a kellyGreen fill and white content, and adds fillMaxWidth after
 * the caller's modifier.
 */
package pt.sibs.android.mbway.mobileui.components.compose.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import pt.sibs.android.mbway.core.compose.White
import pt.sibs.android.mbway.core.compose.kellyGreen

/**
 * The app's main action button, full width and green.
 */
@Composable
fun DefaultButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // enabled goes both to the click action and to Button itself. A disabled Material3 Button
    // ignores taps and uses its disabled colours.
    Button(
        onClick = DefaultButtonClickAction(enabled, onClick),
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = kellyGreen, contentColor = White),
    ) {
        Text(text = buttonText)
    }
}

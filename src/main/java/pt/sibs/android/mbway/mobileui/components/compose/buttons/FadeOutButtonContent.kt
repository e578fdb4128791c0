/*
 * Stores the arguments of one FadeOutButton call and emits that button when invoked within a
 * composition.
 */
package pt.sibs.android.mbway.mobileui.components.compose.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class FadeOutButtonContent(
    private val modifier: Modifier,
    private val buttonText: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    /**
     * enabled and onClick are passed on unchanged; this class does not check them.
     */
    @Composable
    override fun invoke() {
        FadeOutButton(
            modifier = modifier,
            buttonText = buttonText,
            enabled = enabled,
            onClick = onClick,
        )
    }
}

/*
 * Stores the arguments of one DefaultButton call and emits that button when invoked within a
 * composition.
 */
package pt.sibs.android.mbway.mobileui.components.compose.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class DefaultButtonContent(
    private val modifier: Modifier,
    private val buttonText: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    /**
     * enabled is only passed on here; this class does not check it before clicks.
     */
    @Composable
    override fun invoke() {
        DefaultButton(
            modifier = modifier,
            buttonText = buttonText,
            enabled = enabled,
            onClick = onClick,
        )
    }
}

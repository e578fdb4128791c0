/*
 * Holds the arguments of one LabelSwitch call and emits that switch when invoked as composable
 * content.
 */
package pt.sibs.android.mbway.mobileui.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class LabelSwitchContent(
    private val checked: Boolean,
    private val modifier: Modifier,
    private val text: @Composable () -> Unit,
    private val onCheckedChange: (Boolean) -> Unit,
) : @Composable () -> Unit {
    /**
     * The checked value is fixed when the instance is built, so a new value needs a new instance.
     */
    @Composable
    override fun invoke() {
        LabelSwitch(
            checked = checked,
            modifier = modifier,
            text = text,
            onCheckedChange = onCheckedChange,
        )
    }
}

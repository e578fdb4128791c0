/*
 * Handles a switch's checked change by storing the new value in the shared state, then passing it
 * to the callback.
 */
package pt.sibs.android.mbway.mobileui.components.compose

import androidx.compose.runtime.MutableState

class LabelSwitchCheckedChangeAction(
    private val onCheckedChange: (Boolean) -> Unit,
    private val switchState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The state is set before the callback runs, so the callback already sees the new value.
        switchState.value = checked
        onCheckedChange(checked)
    }
}

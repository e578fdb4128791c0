/*
 * Handles a click on the switch label by flipping the shared state.
 */
package pt.sibs.android.mbway.mobileui.components.compose

import androidx.compose.runtime.MutableState

class LabelSwitchClickAction(
    private val onCheckedChange: (Boolean) -> Unit,
    private val switchState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        switchState.value = !switchState.value
        // The flipped value is passed on: a state of false becomes true, and true is reported.
        onCheckedChange(switchState.value)
    }
}

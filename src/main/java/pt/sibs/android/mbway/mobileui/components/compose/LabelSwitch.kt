/*
 * Shows a caller-supplied label filling the row with a Switch at its end. Both the row and the
 * switch route taps through actions that share one local checked state.
 */
package pt.sibs.android.mbway.mobileui.components.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import pt.sibs.android.mbway.core.compose.kellyGreen

/**
 * A label with a switch at its end; tapping the row or the switch toggles it.
 */
@Composable
fun LabelSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    text: @Composable () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The state is keyed on checked, so a new value from the caller recreates it and overrides any
    // local change. Between such changes the switch reads this state.
    val switchState = remember(checked) { mutableStateOf(checked) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = LabelSwitchClickAction(onCheckedChange, switchState)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all leftover width and pushes the switch to the end.
        Box(modifier = Modifier.weight(1f)) { text() }
        Switch(
            checked = switchState.value,
            onCheckedChange = LabelSwitchCheckedChangeAction(onCheckedChange, switchState),
            colors = SwitchDefaults.colors(checkedTrackColor = kellyGreen),
        )
    }
}

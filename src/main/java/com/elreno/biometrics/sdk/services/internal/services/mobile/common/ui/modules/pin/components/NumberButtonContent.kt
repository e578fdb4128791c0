/*
 * Draws a number button's label as centered bold text sized by the caller. Its color comes from
 * the shared pressed state. Because the State is read inside this composable, a change in pressed
 * recomposes the label with the other color.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.boldTextStyle

// Label of a number button; uses the pressed text color while the button is pressed.
@Composable
internal fun RowScope.NumberButtonContent(fontSize: TextUnit, label: String, pressed: State<Boolean>) {
    // The if picks one of the two ThemeColors entries and the trailing () invokes it, so only the
    // chosen entry is called to give the text color.
    Text(
        text = label,
        textAlign = TextAlign.Center,
        style = boldTextStyle(fontSize),
        color = (if (pressed.value) ThemeColors.PressedButtonTextColor else ThemeColors.TextColor)()
    )
}

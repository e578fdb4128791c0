/*
 * Draws a numeric PIN keypad as four stacked rows: digits 1 to 9 in three rows of three, then a
 * row with a blank slot, 0 and a backspace key. It holds no state of its own. Each digit key hands
 * its label string to the caller, and backspace goes to a separate callback. Every size starts as
 * a fixed number passed through asSp, dpWidth or dpHeight before it becomes sp or dp.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.HorizontalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.asSp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpHeight
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth

/**
 * The caller receives a single-character string "0" through "9" per tap and must keep the entered
 * PIN and any length limit itself, since nothing here counts or stores taps.
 */
@Composable
fun KeyboardView(
    onClickButton: (buttonValue: String) -> Unit,
    backspaceClick: () -> Unit
) {
    // Worked out once and passed to all ten NumberButton calls, so every digit shares the same
    // text size.
    val fontSize = 24.asSp().sp
    // The column sets the 46-unit gap between rows and the 28-unit side padding, so adding a row
    // needs no extra spacing code.
    Column(
        modifier = Modifier.padding(
            horizontal = 28.dpWidth().dp
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(46.dpHeight().dp),
    ) {

        // All four rows use the same 56-unit gap, so changing it in only one row would push that
        // row's keys out of line with the others.
        Row(
            horizontalArrangement = Arrangement.spacedBy(56.dpWidth().dp),
            verticalAlignment = Alignment.Top
        ) {
            // The label doubles as the emitted value: tapping this key calls onClickButton("1").
            NumberButton(
                numberValue = "1",
                fontSize = fontSize,
                onClickButton = onClickButton
            )
            NumberButton(
                numberValue = "2",
                fontSize = fontSize,
                onClickButton = onClickButton
            )
            NumberButton(
                numberValue = "3",
                fontSize = fontSize,
                onClickButton = onClickButton
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(56.dpWidth().dp),
            verticalAlignment = Alignment.Top
        ) {
            NumberButton(
                numberValue = "4",
                fontSize = fontSize,
                onClickButton = onClickButton
            )
            NumberButton(
                numberValue = "5",
                fontSize = fontSize,
                onClickButton = onClickButton
            )
            NumberButton(
                numberValue = "6",
                fontSize = fontSize,
                onClickButton = onClickButton
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(56.dpWidth().dp),
            verticalAlignment = Alignment.Top
        ) {
            NumberButton(
                numberValue = "7",
                fontSize = fontSize,
                onClickButton = onClickButton
            )
            NumberButton(
                numberValue = "8",
                fontSize = fontSize,
                onClickButton = onClickButton
            )
            NumberButton(
                numberValue = "9",
                fontSize = fontSize,
                onClickButton = onClickButton
            )
        }

        // This row keeps three slots like the rows above, so it fills the same width as they do.
        Row(
            horizontalArrangement = Arrangement.spacedBy(56.dpWidth().dp),
            verticalAlignment = Alignment.Top
        ) {
            // Placeholder on the left so "0" lines up under the middle column
            HorizontalSpace(48)
            NumberButton(
                numberValue = "0",
                fontSize = fontSize,
                onClickButton = onClickButton
            )
            // Only backspaceClick is wired here, so a delete never reaches onClickButton as a
            // string, and what deleting from an empty PIN does is left to the caller.
            BackspaceButton(
                backspaceClick = backspaceClick
            )
        }

    }
}

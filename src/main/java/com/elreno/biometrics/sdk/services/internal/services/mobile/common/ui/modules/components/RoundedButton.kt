/*
 * Draws the flows' primary action as a Material3 Button with pill-shaped ends and the theme's
 * filled-button colours. Its label is a string resource in the bold text style.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.boldTextStyle

/**
 * The filled button of the flows, in the theme's button colours.
 */
@Composable
fun RoundedButton(
    onClick: () -> Unit,
    textRes: Int,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // RoundedCornerShape(50) rounds each corner by 50 percent of the shorter side, so the ends are
    // fully round. When enabled is false, Button ignores clicks and uses ButtonDefaults' disabled
    // colours, because only the enabled container and content colours are set.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            containerColor = ThemeColors.FilledButtonColor(),
            contentColor = ThemeColors.FilledButtonTextColor()
        )
    ) {
        // The label takes its colour from this style and gets the same filled-button text colour
        // as contentColor.
        TextComponent(
            text = textRes,
            style = boldTextStyle(fontSize = fontSize, color = ThemeColors.FilledButtonTextColor(), lineHeight = lineHeight)
        )
    }
}

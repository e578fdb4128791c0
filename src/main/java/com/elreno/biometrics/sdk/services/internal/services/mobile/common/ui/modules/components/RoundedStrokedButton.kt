/*
 * Draws the flows' secondary action as an outlined Material3 button. It has pill-shaped ends, a 1
 * dp border in the stroked-button colour and the stroked background colour. Its label comes from
 * RoundedStrokedButtonContent, which is obtained first and then run inside the button.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors

/**
 * The outlined button of the flows; its label is drawn by RoundedStrokedButtonContent.
 */
@Composable
fun RoundedStrokedButton(
    onClick: () -> Unit,
    textRes: Int,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    modifier: Modifier = Modifier
) {
    // The content is obtained during this composition and is only invoked inside the button below.
    val content = RoundedStrokedButtonContent(textRes, fontSize, lineHeight)
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(50),
        border = BorderStroke(1.dp, ThemeColors.StrokedButtonColor()),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = ThemeColors.StrokedButtonBackgroundColor()
        )
    ) {
        // this is the button's RowScope; passing it lays the content out as children of the
        // button's row.
        content(this)
    }
}
